/*
 * Parameter bundle for starting an EMV transaction: plain public fields with no logic, plus groups
 * of int constants for process type, card channel and transaction type, and a set of deprecated
 * byte transaction codes. Nothing here validates or defaults the fields. Arrays and numbers stay
 * null or 0 until the caller assigns them, and booleans start false, so the caller must fill every
 * field the flow needs before handing the object on.
 */
package evretec.middleware.emvl2lib;

/**
 * 开始流程参数
 */
public class EmvStartProcessParam {
	/**
	 * Int codes for mProcType, selecting the full, simplified or quick flow; they start at 0,
	 * which is also the value an unset mProcType holds.
	 */
	public static final int EMV_API_PROC_PBOC_FULL = 0; 	//标准PBOC交易 
	public static final int EMV_API_PROC_PBOC_SIMPLE = 1;	//简化PBOC交易（只支持电子现金）
	public static final int EMV_API_PROC_QPBOC = 2;			//快速PBOC交易	
	
	/**
	 * Int codes for mChannelType; an unset field reads as 0, the contact channel.
	 */
	public static final int EMV_API_CHANNEL_FROM_ICC = 0;	//接触卡	
	public static final int EMV_API_CHANNEL_FORM_PICC = 1;	//非接触卡
	
	/* 交易类型 */
	public static final int EMV_API_TRANS_TYPE_NORMAL = 0;            /**< 普通消费交易 */
	/**
	 * These int transaction types overlap numerically with the deprecated byte codes but mean
	 * different things, e.g. 2 is an on-card log query here but a services transaction in the
	 * deprecated set, so the two sets are not interchangeable.
	 */
	public static final int EMV_API_TRANS_TYPE_GET_EC = 1;            /**< 查询电子现金余额 */
	public static final int EMV_API_TRANS_TYPE_ICC_LOG = 2;        /**< 查询卡上存留的PBOC标准交易日志 */
	public static final int EMV_API_TRANS_TYPE_ICC_EC_LOADLOG = 3; /**< 查询卡上存留的电子现金圈存日志 */
	
	
	
	/**
	 * @deprecated
	 * 各种交易类型
	 */
	@Deprecated
	public static final byte EMV_TRANS_CONSUME = 0; // 消费
	/**
	 * The deprecated byte codes are sparse, leaving 11, 13 to 32, 40 to 48 and 55 unassigned, so
	 * they cannot be treated as a contiguous range or used directly as an array index.
	 */
	@Deprecated
	public static final byte EMV_TRANS_GOODS = 1; // 货物
	@Deprecated
	public static final byte EMV_TRANS_SERVICES = 2; // 服务
	@Deprecated
	public static final byte EMV_TRANS_CASH = 3; // 取现
	@Deprecated
	public static final byte EMV_TRANS_CASHBACK = 4; // 返现
	@Deprecated
	public static final byte EMV_TRANS_INQUIRY = 5; // 查询
	@Deprecated
	public static final byte EMV_TRANS_TRANFER = 6; // 转账
	@Deprecated
	public static final byte EMV_TRANS_ADMIN = 7; // 管理
	@Deprecated
	public static final byte EMV_TRANS_CASHDEPOSIT = 8; // 现金存款
	@Deprecated
	public static final byte EMV_TRANS_PAYMENT = 9; // 付款
	@Deprecated
	public static final byte EMV_TRANS_PBOCLOG = 10; // PBOC 日志
	@Deprecated
	public static final byte EMV_TRANS_PREAUTH = 12; // 预授权
	@Deprecated
	public static final byte EMV_TRANS_EC_BINDLOAD = 33; // 电子现金关联圈存
	@Deprecated
	public static final byte EMV_TRANS_EC_NOBINDLOAD = 34;//电子现金非关联圈存 
	@Deprecated
	public static final byte EMV_TRANS_EC_CASHLOAD = 35; // 电子现金现金圈存
	@Deprecated
	public static final byte EMV_TRANS_EC_UPLOAD = 36; // 电子现金行政圈存
	@Deprecated
	public static final byte EMV_TRANS_EC_INQUIRE_AMOUNT = 37; // 电子现金余额查询
	@Deprecated
	public static final byte EMV_TRANS_EC_CASHLOAD_VOID = 38; // 电子现金现金圈存撤销
	@Deprecated
	public static final byte EMV_TRANS_EC_LOADLOG = 39; // 电子现金圈存日志查询
	
	/**
	 * The contactless variants occupy 49 to 56, apart from the contact electronic-cash codes 33 to
	 * 39, and several pair up by offset 16, e.g. 33 and 49.
	 */
	@Deprecated
	public static final byte EMV_TRANS_RF_BINDLOAD = 49; // 电子现金非接触U卡关联圈存
	@Deprecated
	public static final byte EMV_TRANS_RF_NOBINDLOAD = 50; // 电子现金非接触U卡非关联圈存
	@Deprecated
	public static final byte EMV_TRANS_RF_CASHLOAD = 51; // 电子现金非接触U现金圈存
	@Deprecated
	public static final byte EMV_TRANS_RF_INQUIRE_AMOUNT = 52; // 电子现金非接触U卡余额查询
	@Deprecated
	public static final byte EMV_TRANS_RF_UPLOAD = 53; // 电子现金非接触U卡行政圈存
	@Deprecated
	public static final byte EMV_TRANS_RF_CASHLOAD_VOID = 54; // 电子现金非接触U卡现金圈存撤销
	@Deprecated
	public static final byte EMV_TRANS_RF_UPTCARDINFO = 56; // 电子现金非接触U卡日志&状态查询
	
	
	/**
	 * 流程类型，分为PBOC全流程、简单流程、QPBOC
	 */
	public int mProcType;
	/**
	 *主要是指交易类型
	 */
	public int mTransType;
	
	/**
	 *序列号 
	 */
	public int mSeqNo;	
	/**
	 *交易金额
	 */
	public long mTransAmt;
	/**
	 * 返现金额
	 */
	public long mCashbackAmt;
	/**
	 * 交易日期
	 */
	public byte[] mTransDate;
	/**
	 * 交易时间
	 */
	public byte[] mTransTime;
	/**
	 * 该项设置值应该与 TAG_9C 中包含的值一致。值参考交易类型	
	 */
	public byte mTag9CValue;
	/**
	 * 是否支持电子现金
	 */
	public boolean mIsSupportEC;
	/**
	 *通道类型，接触卡或非接触卡
	 */
	public int mChannelType;
	/**
	 * qpboc 是否强制联机
	 */
	public boolean mIsQpbocForceOnline;
	public int  mQpbocExceptionT2;  
	/**
	 *pboc 是否强制联机 
	 */
	public boolean mIsPbocForceOnline;
	
	/**
	 * 交易货币代码
	 */
	public byte[] mTransCurrCode;
	
	/**
	 * 国家代码
	 */
	public byte[] mTermCountryCode;

	/**
	 * 终端性能
	 */
	public byte[] mCap;
	/**
	 * 附加终端性能
	 */
	public byte[] mAddCap;
	/*
	 * 终端类型
	 */
	public byte[] mType;
	
	/**
	 * SM2支持标识
	 */
	public byte mSupportSM;
	/**
	 * IFD序列号
	 */
	public byte[] mIfdSerialNum;
	public byte mQpbocSmallpaySimple;
	/**
	 * 参考货币代码
	 */
	public byte[] mCurrencycodeRef;
	
}
