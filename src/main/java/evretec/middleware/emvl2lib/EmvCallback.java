/*
 * Interface the EMV kernel calls back into whenever a transaction needs the cardholder or
 * operator: choosing among candidate AIDs, confirming the PAN or transaction type, entering a PIN,
 * picking an account, showing messages, and reporting risk data. Return values drive the kernel's
 * next step, and several methods use 0 to continue and a non-zero or negative value to leave the
 * transaction. The constants below give the numeric values these methods exchange.
 */
package evretec.middleware.emvl2lib;

/**
 * EMV回调接口类，此类提供UI需求中需要交互部分的显示及交互，需要外部提供UI的类实现
 */

public interface EmvCallback {
	//PIN输入方式
	public static final int EMV_OFFLINEPIN = 1;		/**< 脱机PIN*/
	public static final int EMV_OFFLINE_ONLY = 2;	/**< Offline only */
	public static final int EMV_ONLINEPIN = 3;		/**< Online PIN */
	public static final int EMV_EC_ONLINEPIN = 4;	/**< EC Online PIN*/

	//账户类型
	public static final int EMV_ACCOUNT_TYPE_DEFAULT = 1;// 缺省账户
	/**
	 * Values 1 to 4 match the 01 to 04 that accountTypeSelect is documented to return.
	 */
	public static final int EMV_ACCOUNT_TYPE_SAVINGS = 2; // 储蓄账户
	public static final int EMV_ACCOUNT_TYPE_CHEQUE_DEBIG = 3; // 支票借记账户
	public static final int EMV_ACCOUNT_TYPE_CREDIT = 4;// 信用账户

	//证件类型
	public static final int EMV_CERT_TYPE_ID_CARD = 0;// 身份证
	/**
	 * Values 0 to 5 for the kind argument of certConfirm; 5 covers any document not listed.
	 */
	public static final int EMV_CERT_TYPE_OFFICERS = 1;// 军官证
	public static final int EMV_CERT_TYPE_PASSPORT = 2;// 护照
	public static final int EMV_CERT_TYPE_ARRIVAL_CARD = 3;// 入境证
	public static final int EMV_CERT_TYPE_INTERIM_ID = 4;// 临时身份证
	public static final int EMV_CERT_TYPE_OTHERS = 5;// 其它

	/**
	 * Return values of lcdMsg; any other return is treated as an error according to its contract.
	 */
	public static final int EMV_LCD_MSG_OK = 1;
	public static final int EMV_LCD_MSG_CANCEL = 0;

	/**
	 * 当多AID时候选择AID
	 *
	 * @param candiList AID列表
	 * @param len AID个数
	 * @return 0-选择候选AID，负值-退出交易
	 * @see EmvAidCandidate
	 */
	public int aidSelect(EmvAidCandidate[] candiList, int len);

	/**
	 * 终端风险控制
	 *
	 * @param pan 主账号
	 * @param panSeqNo 主账号序列号
	 * @return EmvRiskManageResult对象
	 * @see EmvRiskManageResult
	 */
	public EmvRiskManageResult termRiskManage(byte[] pan, int panSeqNo);

	/**
	 * 主账号确认
	 *
	 * @param pan 主账号
	 * @return 0-接收， -1-未接收
	 */
	public int panConfirm(byte[] pan);

	/**
	 * 持卡人确认支付类型
	 *
	 * @return 0-接收，1-未接收
	 */
	public int confirmEC();

	/**
	 * 获取离线支付失败记录
	 *
	 * @return 0-继续，非0-退出交易
	 */
	public int deleteOfflineFailRec(byte[] ptraid);

	/**
	 * 获取PIN
	 *
	 * @param pinType PIN类型
	 * @param argvSkbIndex 主密钥索引
	 * @return EmvCallbackGetPinResult对象
	 * @see EmvCallbackGetPinResult
	 */
	public EmvCallbackGetPinResult getPin(int pinType, int argvSkbIndex);

	/**
	 * IssuerReference交易处理，需产品提供并输入0x6A返回码交易的插卡、刷卡方式
	 *
	 * @param pan 主账号
	 * @return 1-icc, 2-queq icc, 3-modestripe
	 */
	public int issuerReference(byte[] pan);

	/**
	 * 选择账户类型
	 *
	 * @return 01-缺省账户，02-储蓄账户，03-支票账户，04-信用账户
	 */
	public int accountTypeSelect();

	/**
	 * 证件确认,用于结算时检查持卡人的证件信息
	 * @param kind 证件类别
	 * @param value 证件号码
	 * @return 0-接收，非0-退出交易
	 */
	public int certConfirm(int kind, byte[] value);

	/**
	 * 屏幕显示交易信息
	 *
	 * @param text1 第一行显示内容
	 * @param text2 第二行显示内容
	 * @param beep 是否蜂鸣
	 * @param waitSeconds 显示等待秒钟数
	 * @return 返回EMV_LCD_MSG_OK为显示成功并确认，返回EMV_LCD_MSG_CANCEL为取消，其余错误
	 */
	public int lcdMsg(byte[] text1, byte[] text2, boolean beep, int waitSeconds);

	/**
	 * 确认交易类型
	 *
	 * @param transType 交易类型
	 * @param cardType 卡类型
	 */
	public int ConfirmTransType(byte[] transType,int cardType);

	/**
	 * 确认请求AC类型
	 *
	 * @param AC 交易认可数据
	 * @param ACType AC类型
	 */
	public int ConfirmRequestACType(byte[] AC,int ACType);
}
