/*
 * Parses one AID parameter set from TLV bytes, or from hex text turned into bytes, into an EmvAid
 * that getData returns. AidParamConvertEx parses the TLV once and builds the EmvAid from tags
 * 9F06, DF01 and 9F09. The private helpers then read limit, TAC, random-selection and
 * terminal-capability tags from the same Tlv and push each group into that aid. DDOL, online PIN,
 * risk data, TDOL and acquirer tags follow. Absent tags leave their value null or 0, except the
 * online-PIN flag, which defaults to 1.
 */
package evretec.middleware.emvl2lib.emvl2convert;

import com.solralio.smartpos.utils.HexUtil;
import com.solralio.smartpos.utils.StringUtil;

import evretec.middleware.emvl2lib.EmvAid;
import evretec.middleware.tlv.Tlv;
import evretec.middleware.tlv.TlvUnit;

public class AidParamConvert {
	
	private EmvAid aid =  null;
	
	public EmvAid getData(){
		return aid;
	}
	
	private void setLimit(Tlv tlv){
		byte[] floorLimit=null;		//FloorLimit
		byte[] ecLimit=null;		//EC Limit
		byte[] clLimit=null;		//非接触交易限额
		byte[] clOfflineLimit=null;
		byte[] cvmLimit=null;		//CVM Limit
		
		TlvUnit unit = tlv.find(0x9F1B);
		if(unit!=null){
			floorLimit = unit.getValue();
		}
		unit = tlv.find(0x9F7B);
		if(unit!=null){
			ecLimit =unit.getValue();
		}
		unit = tlv.find(0xDF19);
		if(unit!=null){
			clOfflineLimit = unit.getValue();
		}
		unit = tlv.find(0xDF20);
		if(unit!=null){
			clLimit = unit.getValue();
		}
		unit = tlv.find(0xDF21);
		if(unit!=null){
			cvmLimit = unit.getValue();
		}
		
		// setLimit receives the contactless limit DF20 before the contactless offline limit DF19,
		// the reverse of the lookup order above.
		aid.setLimit(floorLimit, ecLimit, clLimit, clOfflineLimit, cvmLimit);
	}
	
	private void setTac(Tlv tlv){
		byte[] tacDefault=null;
		byte[] tacOnline=null;
		byte[] tacDenial=null;
		
		TlvUnit unit = tlv.find(0xDF11);
		if(unit!=null){
			tacDefault = unit.getValue();
		}
		
		unit = tlv.find(0xDF12);
		if(unit!=null){
			tacOnline = unit.getValue();
		}
		
		unit = tlv.find(0xDF13);
		if(unit!=null){
			tacDenial = unit.getValue();
		}
		
		aid.setTac(tacDefault, tacOnline, tacDenial);
	}
	
	private void setRandomTransactionParam(Tlv tlv){
		byte[] thresholdValue=null;			//随机选择阀值
		byte maxTargetPercent=0;
		byte targetPerent=0;
		
		TlvUnit unit = tlv.find(0xDF15);
		if(unit!=null){
			thresholdValue=unit.getValue();
		}
		unit = tlv.find(0xDF16);
		if(unit!=null){
			byte value = unit.getValue()[0];
			// DF16 and DF17 arrive as one BCD byte; its text is read as a decimal number and
			// re-encoded as the binary value, e.g. text "30" gives 30, toHexString gives "1e", and
			// the stored byte is 0x1E. Integer.valueOf throws NumberFormatException if that text
			// is not decimal digits.
			int temp = Integer.valueOf(HexUtil.bcd2Str(new byte[]{value}));
			 maxTargetPercent = StringUtil.hexStr2Bytes(Integer.toHexString(temp))[0];
		}
		unit = tlv.find(0xDF17);
		if(unit!=null){
			byte value = unit.getValue()[0];
			int temp = Integer.valueOf(HexUtil.bcd2Str(new byte[]{value}));
			targetPerent=StringUtil.hexStr2Bytes(Integer.toHexString(temp))[0];
		}
		
		aid.setRandomTransactionParam(thresholdValue, maxTargetPercent, targetPerent);
	}
	
	private void setTermAbilities(Tlv tlv){
		byte[] transcurrcode=null;			//交易货币代码
		byte[] termcountrycode =null;		//终端国家代码
		byte[] cap=null;					//终端性能
		byte[] addcap=null;					//终端附加性能
		byte type=0;						//终端类型
		byte[] termTTQ=null;
		
		TlvUnit unit = tlv.find(0x5F2A);
		if(unit!=null){
			transcurrcode = unit.getValue();
		}
		
		unit = tlv.find(0x9F1A);
		if(unit!=null){
			termcountrycode = unit.getValue();
		}
	
		unit = tlv.find(0x9F33);
		if(unit!=null){
			cap=unit.getValue();
		}
	
		unit = tlv.find(0x9F40);
		if(unit!=null){
			addcap=unit.getValue();
		}
	
		
		unit = tlv.find(0x9F35);
		if(unit!=null){
			// Only the first byte of 9F35 is kept, and type stays 0 when the tag is absent.
			type=unit.getValue()[0];
		}

        unit = tlv.find(0x9F66);
        if(unit!=null){
        	termTTQ=unit.getValue();
        }
		
		aid.setTermAbilities(transcurrcode, termcountrycode, cap, addcap, type, termTTQ);
	}
	
	public void AidParamConvertEx(byte[] data){
		Tlv tlv = null;	
		
		byte[] aidStr= null;              //aid
		byte[] appVer=null;               //Ver 
		byte appSelIndicator=0;			//部分匹配标识
		byte isSupportOnlinePin=1;		//是否支持联机PIN
		
		//Tlv list
		tlv = new Tlv();
		tlv.parse(data);
		
		TlvUnit unit = tlv.find(0x9F06);
		if(unit!=null){
			aidStr = unit.getValue();
		}
		unit = tlv.find(0xDF01);
		// The length check keeps an empty DF01 from being indexed, leaving the selection indicator
		// at 0.
		if(unit!=null && unit.getLen()>=1){
			appSelIndicator = unit.getValue()[0];
		}
		unit = tlv.find(0x9F09);
		if(unit!=null){
			appVer = unit.getValue();
		}
		
		// aid must exist before the helper setters run, since each of them writes into this field.
		aid = new EmvAid(aidStr,appSelIndicator,appVer);
		
		//限额
		setLimit(tlv);
		
		//TAC
		setTac(tlv);

		//TransactionParam
		setRandomTransactionParam(tlv);
		
		//TermAbilities
		setTermAbilities(tlv);
					
		//DDOL
		unit = tlv.find(0xDF14);
		if(unit!=null){
			aid.setDDOL(unit.getValue());
		}
		//SupportOnlinePin
		unit = tlv.find(0xDF18);
		if(unit!=null){
			isSupportOnlinePin=unit.getValue()[0];
		}
		// Called even when DF18 is absent, in which case the default 1 is stored.
		aid.setIsSupportOnlinePin(isSupportOnlinePin);
	
		unit = tlv.find(0x9F1D);
		if(unit!=null){
			aid.setRiskManaData(unit.getValue());
		}
		
		unit = tlv.find(0x0097);
		if(unit!=null){
			aid.setDefaultTDOL(unit.getValue());
		}
		
		unit = tlv.find(0x9F01);
        if(unit!=null){
            aid.setAcq_id(unit.getValue());
        }
	}
	/**
	 * The hex text is turned into bytes and then parsed exactly as the byte-array constructor
	 * does.
	 */
	public AidParamConvert(String data){
		//Anslyse TLV
		byte[] hex = StringUtil.hexStr2Bytes(data);
		AidParamConvertEx(hex);
	}
	public AidParamConvert(byte[] data){
		AidParamConvertEx(data);
	}
    /**
     * Prints the DF16/DF17 decoding for sample byte 0x30, then the ByteToBcd value AidParamPacket
     * applies in the opposite direction, showing the round trip.
     */
    public static void main(String args[]) {
        byte value = 0x30;
        int temp = Integer.valueOf(HexUtil.bcd2Str(new byte[] { value }));
        System.out.println("vv =" + temp);
        byte targetPerent = StringUtil
                .hexStr2Bytes(Integer.toHexString(temp))[0];
        System.out.println("targetPerent ="
                + StringUtil.byte2HexStr(new byte[] { targetPerent }));
        byte bcb = HexUtil.ByteToBcd(targetPerent);
        System.out.println("bcb =" + bcb);
    }
	
}
