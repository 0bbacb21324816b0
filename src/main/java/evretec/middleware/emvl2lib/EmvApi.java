/*
 * Java face of the native EMV level-2 kernel. Apart from the constructors and setCallback, every
 * method is native, and this class only loads the library, keeps the two callback objects and
 * defines the numeric codes. A flow configures the kernel with clearAids/addAid and
 * clearCapk/addCapk carrying EmvAid and EmvCapk objects, then calls startProcess. When
 * startProcess returns EMV_TRANS_GOONLINE, the host answer goes to onlineProcess as one of the
 * EMV_API_ONLINE_RESULT_* codes together with the TLV response data.
 */
package evretec.middleware.emvl2lib;

import java.io.File;

/**
 * EMV公共API
 */

public class EmvApi {
	/**
	 * May be null when the single-argument constructor is used, until setCallback supplies one.
	 */
	private EmvCallback mCallBack = null;
	private EmvDriverCallback mDriverCallBack = null;

	static {
		// Runs once when the class is first used, before any native method can be called. A
		// library file at the fixed path takes precedence over the one found by name in the app's
		// library path.
		if (new File("/data/cloudpossdk/libemvL2.so").exists()) {
			System.load("/data/cloudpossdk/libemvL2.so");
		}else {
			System.loadLibrary("emvL2");
		}
	}

	/**
	 * 初始化构造接口方法
	 *
	 * @param callback 回调函数指针，用于EMV回调交互及驱动接口
	 */
	public EmvApi(EmvCallback callback, EmvDriverCallback driverCallback) {
		mCallBack = callback;
		mDriverCallBack = driverCallback;
	}

    /**
     * For callers that supply the interaction callback later through setCallback.
     */
    public EmvApi(EmvDriverCallback driverCallback) {
        mCallBack = null;
        mDriverCallBack = driverCallback;
    }

	/**
	 * 设置回调函数，此函数提供UI需求中需要交互部分的显示及交互，需要外部提供UI的类实现
	 *
	 * @param callBack 回调函数指针，用于EMV回调交互
	 * @see EmvCallback
	 */
	public void setCallback(EmvCallback callBack){
		// Replaces only the interaction callback; the driver callback keeps its constructor value.
		mCallBack = callBack;
        return;
    }

	//交易返回代码
	public static final int EMV_TRANS_SUCCESS = 0;//终端交易结果批准
	/**
	 * The codes are not contiguous and their signs do not follow the names strictly: the two
	 * recovery results 22 and 23 are positive while the recovery result with denial is -36.
	 * Compare against these constants, not against ranges.
	 */
	public static final int EMV_TRANS_ACCEPT = 1;
	public static final int EMV_TRANS_DENIAL = 2;
	public static final int EMV_TRANS_GOONLINE = 3;
	public static final int EMV_TRANS_GOON_PBOC2LOG = 9;
	public static final int EMV_TRANS_QPBOC_ACCEPT = 13;
	public static final int EMV_TRANS_QPBOC_DENIAL = 14;
	public static final int EMV_TRANS_QPBOC_GOONLINE = 15;
	public static final int EMV_TRANS_EC_GOON_AMOUNT = 12;
	public static final int EMV_TRANS_RF_GOON_AMOUNT = 17;

	public static final int EMV_TRANS_TERMINATE = -1;//交易终止
	public static final int EMV_TRANS_PARA_ERR = -3;
	public static final int EMV_TRANS_CANCEL_INPUT_PIN = -7;
	public static final int EMV_TRANS_MORECARD = -11;//存在多张非接触式IC卡
	public static final int EMV_TRANS_NOCARD = -12;
	public static final int EMV_TRANS_CANCEL = -13;
	public static final int EMV_TRANS_FALLBACK = -14;
	public static final int EMV_TRANS_QPBOC_EXCPTION = -33;
	public static final int EMV_TRANS_QPBOC_EXCPTION_AGAIN = -34;
	public static final int EMV_TRANS_QPBOC_EXCPTION_FAIL = -35;
	public static final int EMV_TRANS_QPBOC_EXCEPTION_RECOVER_SUCCESS = 22;
	public static final int EMV_TRANS_QPBOC_EXCEPTION_RECOVER_SUCCESS_GO_ONLINE = 23;
	public static final int EMV_TRANS_QPBOC_EXCEPTION_RECOVER_SUCCESS_DENIAL = -36;
	public static final int EMV_TRANS_QPBOC_EXCPTION_FAIL_EXIT = -37;

	//联机处理返回代码
	public static final int EMV_API_ONLINE_RESULT_FAIL = 0;
	/**
	 * These four values match the onlineResult argument of onlineProcess: 0 failure, 1 approved, 2
	 * declined, 3 issuer referral.
	 */
	public static final int EMV_API_ONLINE_RESULT_ACCEPT = 1;
	public static final int EMV_API_ONLINE_RESULT_DENIAL = 2;
	public static final int EMV_API_ONLINE_RESULT_ISSREF = 3;

	//获取IC卡log交易历史记录类型
	public static final int EMV_TRANS_PBOCLOG = 10;		/**< PBOC交易记录 */
	/**
	 * Log-type values referenced by startGetIccLog and readIccLog; readIccLog needs a prior
	 * startGetIccLog.
	 */
	public static final int EMV_TRANS_EC_LOADLOG = 39;	/**< 电子现金圈存记录 */

	/**
	 * 初始化EMV环境
	 *
	 * @param antiSmall
	 * @return 成功返回1，失败返回错误代码<br>
	 * reserved
	 */
	public native int init(byte[] antiSmall);

	/**
	 * 配置内核信息
	 *
	 * @param param 支付流程数据输入参数
	 * @return EMV_TRANS_SUCCESS/EMV_TRANS_ACCEPT:终端批准<br>
	 * EMV_TRANS_DENIAL:拒绝<br>
	 * EMV_TRANS_GOONLINE:联机<br>
	 * EMV_TRANS_GOON_PBOC2LOG:继续PBOC交易记录<br>
	 * EMV_TRANS_QPBOC_ACCEPT:PBOC电子现金终端同意<br>
	 * EMV_TRANS_QPBOC_DENIAL:PBOC电子现金拒绝<br>
	 * EMV_TRANS_QPBOC_GOONLINE:PBOC电子现金离线过联机<br>
	 * -3:参数检查错<br>
	 * -7:取消输入PIN<br>
	 * -14:降级<br>
	 * -20:基本信息缺失<br>
	 * -34:非接读卡失败<br>
	 * -37:非接触强制终止老接口并退出
	 *
	 * @see EmvStartProcessParam
	 */
	public native int startProcess(EmvStartProcessParam param);

	/**
	 * EMV在线处理
	 *
	 * @param onlineResult
	 * 0:联机失败<br>
	 * 1:联机成功批准<br>
	 * 2:联机成功拒绝<br>
	 * 3:ISSUE REFERIAL
	 * @param respData
	 * TLV格式：<br>
	 * 9F27+1 ICC Public Key Certificate<br>
	 * 91 + 介质发卡行验证数据	<br>
	 * 72 + 发卡行脚本模版1<br>
	 * 71 + 发卡行脚本模版2<br>
	 * 89 + 授权码<br>
	 * 0x91 + 签名<br>
	 *
	 * @return 联机结果<br>
	 * EMV_TRANS_SUCCESS/EMV_TRANS_ACCEPT:终端批准<br>
	 * EMV_TRANS_DENIAL:拒绝<br>
	 * EMV_TRANS_GOON_PBOC2LOG:继续PBOC交易记录<br>
	 * EMV_TRANS_QPBOC_ACCEPT:PBOC电子现金终端同意<br>
	 * EMV_TRANS_QPBOC_DENIAL:PBOC电子现金拒绝<br>
	 * EMV_TRANS_QPBOC_GOONLINE:PBOC电子现金离线过联机<br>
	 * -14:降级<br>
	 */
	public native int onlineProcess(int onlineResult, byte[] respData);

	/**
	 * 获取某tag实际长度信息
	 *
	 * @param tag tag
	 * @param flag 0-仅获取长度（value为空），1-获取实际数据（value有值）
	 * @return tag实际数据
	 */
	public native byte[] getKernelData(int[] tag, int flag);

	/**
	 * 设置tag数据
	 *
	 * @param tag tag
	 * @param data 待设置tag数据
	 * @return 0~设置成功，负值~设置失败
	 */
	public native int setKernelData(int tag, byte[] data);

	/**
	 * 清除内核AID列表信息
	 *
	 * @return 0~清除成功，负值~清除失败
	 */
	public native int clearAids();

	/**
	 * 添加内核AID
	 *
	 * @param aidInfo AID信息
	 * @return 0~添加成功，负值~添加失败/AID存在
	 */
	public native int addAid(EmvAid aidInfo);

	/**
	 * 清除内核CAPK列表信息
	 *
	 * @return 0~清除成功，负值~添加失败
	 */
	public native int clearCapk();

	/**
	 * 添加内核CAPK
	 *
	 * @param capk CAPK信息
	 * @return 0~添加成功，负值~添加失败
	 */
	public native int addCapk(EmvCapk capk);

	/**
	 * 获取EC信息
	 *
	 * @param type 0~电子现金余额，1~电子现金上笔圈存金额
	 * @return 金额
	 */
	public native long getECBalance(boolean type);

	/**
	 * 获取EC货币代码
	 *
	 * @param type 0~EC支持货币代码，1~终端EC货币代码
	 * @return 货币代码(2字节)
	 */
	public native byte[] getCurrencyCode(boolean type);

	/**
	 * 查找IC卡历史交易记录
	 *
	 * @param type 0~PBOC交易，1~电子现金圈存
	 * @return 查找记录个数，负值~失败
	 * @see #EMV_TRANS_PBOCLOG
	 * @see #EMV_TRANS_EC_LOADLOG
	 */
	public native int startGetIccLog(int type);

	/**
	 * 根据index读取IC卡历史交易记录，需要先调用startGetIccLog()
	 *
	 * @param iIdx 记录索引
	 * @param iTransLogType 交易记录类型
	 * @return 交易记录，空为失败
	 * @see #startGetIccLog
	 */
	public native byte[] readIccLog(int iIdx, int iTransLogType);

	/**
	 * Cursor-style reading of the kernel's AID list; getAidsNum with getAid below gives indexed
	 * access instead.
	 */
	public native EmvAid readFirstAid();

	public native EmvAid readNextAid();

	/**
	 * Same pair of cursor-style readers for the CAPK list, with getCapksNum and getCapk for
	 * indexed access.
	 */
	public native EmvCapk readFirstCapk();

	public native EmvCapk readNextCapk();

	public native void restProcess();

	/**
	 * 根据tag获取IC卡数据
	 */
	public native byte[] getDataFromIcc(int tag);

	public native int getAidsNum();

	public native EmvAid getAid(int index);

	public native int getCapksNum();

	public native EmvCapk getCapk(int index);

	/**
	 * AIDs are deleted by their AID bytes, while CAPKs are deleted by RID plus index, the same two
	 * values EmvCapk carries in getRid and getIndex.
	 */
	public native int deleteAid(byte[] aid);

	public native int deleteCapk(byte[] rid, int index);

	/**
	 * getTermConfig and setTermConfig exchange the terminal-wide settings as one EmvTermConfig
	 * object.
	 */
	public native EmvTermConfig getTermConfig();

	public native void setTermConfig(EmvTermConfig config);

	public native String getKernelVersion();

	public native void setDebugFlag(byte debugFlag);

	//qpboc
	public native int qPBOCExceptionDeal(EmvStartProcessParam param);

	//qpboc
	public native int qPBOCExceptionRecClear();

	//qpboc
	public native int addCardBlk(EmvCardBlkData pstTemp);

	/**
	 * Removes an entry added through addCardBlk; readCardBlk returns the current entries as an
	 * array.
	 */
	public native int delCardBlk(EmvCardBlkData pstTemp);

	public native EmvCardBlkData[] readCardBlk();

	public native int processingRequestOnline();
}
