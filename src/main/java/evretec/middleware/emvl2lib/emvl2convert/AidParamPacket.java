/*
 * Serializes an EmvAid back into TLV bytes, the reverse of AidParamConvert: the constructor adds
 * one TlvUnit per parameter to a new Tlv, and packet returns that Tlv packed. The AID, selection
 * indicator, version, three TACs, floor limit, threshold, terminal type, both percentages, DDOL
 * and online-PIN flag are always written. The array-valued ones among them read .length, so a null
 * AID, version, TAC, floor limit, threshold or DDOL throws NullPointerException. Other tags are
 * added only when present.
 */
package evretec.middleware.emvl2lib.emvl2convert;

import com.solralio.smartpos.utils.HexUtil;

import evretec.middleware.emvl2lib.EmvAid;
import evretec.middleware.tlv.Tlv;
import evretec.middleware.tlv.TlvUnit;

public class AidParamPacket {
	
	private Tlv tlv = null;
	
	public AidParamPacket(EmvAid aid){
		TlvUnit tlvUnit = null;
		byte[] buf = null;
		
		tlv = new Tlv();
		
		// AID
		tlvUnit = new TlvUnit(0x9F06,aid.getAid().length,aid.getAid());
		tlv.add(tlvUnit);
		// 应用选择指示
		buf = new byte[1];
		buf[0]=aid.getAppSelIndicator();
		tlvUnit = new TlvUnit(0xDF01,1,buf);
		tlv.add(tlvUnit);
	
		// 应用版本号
		tlvUnit = new TlvUnit(0x9F09,aid.getAppVer().length,aid.getAppVer());
		tlv.add(tlvUnit);
		
		// 终端行为代码
		tlvUnit = new TlvUnit(0xDF11,aid.getTacDefault().length,aid.getTacDefault());
		tlv.add(tlvUnit);
		tlvUnit = new TlvUnit(0xDF12,aid.getTacOnline().length,aid.getTacOnline());
		tlv.add(tlvUnit);
		tlvUnit = new TlvUnit(0xDF13,aid.getTacDenial().length,aid.getTacDenial());
		tlv.add(tlvUnit);
		
		tlvUnit = new TlvUnit(0x9F1B,aid.getFloorLimit().length,aid.getFloorLimit());
		tlv.add(tlvUnit);
		
		tlvUnit = new TlvUnit(0xDF15,aid.getThresholdValue().length,aid.getThresholdValue());
		tlv.add(tlvUnit);		
		
		// Optional tags are skipped when their getter returns null, rather than written with zero
		// length.
		if(aid.getEcLimit()!=null){
			tlvUnit = new TlvUnit(0x9f7b,aid.getEcLimit().length,aid.getEcLimit());
			tlv.add(tlvUnit);
		}
		
		if(aid.getClOfflineLimit()!=null){
			tlvUnit = new TlvUnit(0xdf19,aid.getClOfflineLimit().length,aid.getClOfflineLimit());
			tlv.add(tlvUnit);
		}
		 
		if(aid.getClLimit()!=null){
			tlvUnit = new TlvUnit(0xdf20,aid.getClLimit().length,aid.getClLimit());
			tlv.add(tlvUnit);
		}
		
		if(aid.getCvmLimit()!=null){
			tlvUnit = new TlvUnit(0xdf21,aid.getCvmLimit().length,aid.getCvmLimit());
			tlv.add(tlvUnit);
		}	
		
		if(aid.getTranscurrcode()!=null){
			tlvUnit = new TlvUnit(0x5F2A,aid.getTranscurrcode().length,aid.getTranscurrcode());
			tlv.add(tlvUnit);
		}
		
		if(aid.getTermcountrycode()!=null){
			tlvUnit = new TlvUnit(0x9F1A,aid.getTermcountrycode().length,aid.getTermcountrycode());
			tlv.add(tlvUnit);
		}
	
		if(aid.getCap()!=null){
			tlvUnit = new TlvUnit(0x9F33,aid.getCap().length,aid.getCap());
			tlv.add(tlvUnit);
		}
		
		if(aid.getAddcap()!=null){
			tlvUnit = new TlvUnit(0x9f40,aid.getAddcap().length,aid.getAddcap());
			tlv.add(tlvUnit);
		}
		
		if(aid.gettermTTQ()!=null){
			tlvUnit = new TlvUnit(0x9f66,aid.gettermTTQ().length,aid.gettermTTQ());
			tlv.add(tlvUnit);
		}
		
		// 9F35 is always written as one byte, so a type of 0 goes out as well.
		buf = new byte[1];
		buf[0]= aid.getType();
		tlvUnit = new TlvUnit(0x9f35,buf.length,buf);
	    tlv.add(tlvUnit);
		
        buf = new byte[1];
        byte maxTargetPercent = aid.getMaxTargetPercent();
        // Percentages are held as binary bytes and BCD-encoded here, the inverse of
        // AidParamConvert's decoding, e.g. 0x1E becomes 0x30 when ByteToBcd encodes 30 as BCD.
        buf[0] = HexUtil.ByteToBcd(maxTargetPercent);

		tlvUnit = new TlvUnit(0xDF16,1,buf);
		tlv.add(tlvUnit);
		
        buf = new byte[1];
        byte targetPerent = aid.getTargetPerent();
        buf[0] = HexUtil.ByteToBcd(targetPerent);
		tlvUnit = new TlvUnit(0xDF17,1,buf);
		tlv.add(tlvUnit);
		
		tlvUnit = new TlvUnit(0xDF14,aid.getDefaultDDOL().length,aid.getDefaultDDOL());
		tlv.add(tlvUnit);
		
		//SupportOnlinePin
		buf = new byte[1];
		buf[0]=aid.getIsSupportOnlinePin();
		tlvUnit = new TlvUnit(0xDF18,1,buf);
		tlv.add(tlvUnit);

		if(aid.getRiskManaData()!=null){
			tlvUnit = new TlvUnit(0x9f1d,aid.getRiskManaData().length,aid.getRiskManaData());
			tlv.add(tlvUnit);
		}
		
		if(aid.getDefaultTDOL()!=null){
			tlvUnit = new TlvUnit(0x0097,aid.getDefaultTDOL().length,aid.getDefaultTDOL());
			tlv.add(tlvUnit);
		}
		
		if(aid.getAcq_id()!=null){
			tlvUnit = new TlvUnit(0x9f01,aid.getAcq_id().length,aid.getAcq_id());
			tlv.add(tlvUnit);
		}
	}

	/**
	 * Packs the Tlv built in the constructor; nothing is added to it after construction.
	 */
	public byte[] packet(){
		return tlv.packet();
	}
}
