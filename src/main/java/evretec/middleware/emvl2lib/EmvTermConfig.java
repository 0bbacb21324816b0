/*
 * Mutable holder for terminal-wide EMV configuration: merchant and terminal identity, currency
 * codes with their exponents and a reference conversion, capability bytes, and five int switches
 * for data authentication, terminal risk management and cardholder verification options. Every
 * setter stores the passed array reference as is and every getter returns the stored reference.
 * Later edits to a caller's array therefore show through this object. Unset arrays stay null and
 * unset numbers stay 0, which for the switches reads as not supported.
 */
package evretec.middleware.emvl2lib;

public class EmvTermConfig {

	/**
	 * 终端性能
	 */
	private byte[] capability;
	/**
	 * 终端国家代码
	 */
	private byte[] countryCode;
	/**
	 * 终端附加性能
	 */
	private byte[] extCapability;
	/**
	 * 商户类别码
	 */
	private byte[] merchCateCode;
	/**
	 * 商户标识（Merchant ID）
	 */
	private byte[] merchId;
	/**
	 * 商户名（nameloc:商户名）
	 */
	private byte[] merchName;

	/**
	 * 参考货币代码
	 */
	private byte[] referCurrCode;
	/**
	 * 参考货币换算
	 */
	private long referCurrCon;
	/**
	 * 参考货币指数
	 */
	private int referCurrExp;
	/**
	 * 终端标识（Terminal ID）
	 */
	private byte[] termId;
	/**
	 * 终端类型
	 */
	private int termType;
	/**
	 * 交易货币代码
	 */
	private byte[] transCurrCode;
	
	/**
	 * 交易货币指数
	 */
	private int transCurrExp;

	private byte[] ics;
	
	/**
	 * 应用数据认证时是否支持CAPK的Checksum
	 * 1-支持，
	 * 0-不支持
	 */
	private int is_DA_Support_CAPK_Checksum;
	
	/**
	 * 终端是否支持floor限额检查
	 * 1-终端支持
	 * 0-终端不支持
	 */
	private int is_TRM_Support_FloorLimit;
	
	/**
	 * 终端是否支持随机选择处理
	 * 1-终端支持
	 * 0-终端不支持
	 */
	private int is_TRM_Support_RandomSelect;
	
	/**
	 * 终端是否支持流速控制处理
	 * 1-终端支持
	 * 0-终端不支持
	 */
	private int  is_TRM_Support_VelocityCheck;
	
	/**
	 * 持卡人是否支持忽略所有的PIN
	 * 1-支持
	 * 0-不支持
	 */
	private int  is_CV_Support_Bypass_ALL_PIN;
	

	public byte[] getCapability() {
		return capability;
	}

	public byte[] getCountryCode() {
		return countryCode;
	}

	public byte[] getExtCapability() {
		return extCapability;
	}

	public byte[] getMerchCateCode() {
		return merchCateCode;
	}

	public byte[] getMerchId() {
		return merchId;
	}

	public byte[] getMerchName() {
		return merchName;
	}

	public byte[] getReferCurrCode() {
		return referCurrCode;
	}

	public long getReferCurrCon() {
		return referCurrCon;
	}

	public int getReferCurrExp() {
		return referCurrExp;
	}

	public byte[] getTermId() {
		return termId;
	}

	/**
	 * termType is an int here, while AidParamConvert reads the terminal type tag 9F35 as a single
	 * byte and EmvStartProcessParam carries it as a byte array.
	 */
	public int getTermType() {
		return termType;
	}

	public byte[] getTransCurrCode() {
		return transCurrCode;
	}

	public int getTransCurrExp() {
		return transCurrExp;
	}

	public byte[] getIcs() {
		return ics;
	}

	public void setCapability(byte[] capability) {
		this.capability = capability;
	}

	public void setCountryCode(byte[] countryCode) {
		this.countryCode = countryCode;
	}

	public void setExtCapability(byte[] extCapability) {
		this.extCapability = extCapability;
	}

	public void setMerchCateCode(byte[] merchCateCode) {
		this.merchCateCode = merchCateCode;
	}

	public void setMerchId(byte[] merchId) {
		this.merchId = merchId;
	}

	public void setMerchName(byte[] merchName) {
		this.merchName = merchName;
	}

	public void setReferCurrCode(byte[] referCurrCode) {
		this.referCurrCode = referCurrCode;
	}

	public void setReferCurrCon(long referCurrCon) {
		this.referCurrCon = referCurrCon;
	}

	public void setReferCurrExp(int referCurrExp) {
		this.referCurrExp = referCurrExp;
	}

	public void setTermId(byte[] termId) {
		this.termId = termId;
	}

	public void setTermType(int termType) {
		this.termType = termType;
	}

	public void setTransCurrCode(byte[] transCurrCode) {
		this.transCurrCode = transCurrCode;
	}

	public void setTransCurrExp(int transCurrExp) {
		this.transCurrExp = transCurrExp;
	}

	public void setIcs(byte[] ics) {
		this.ics = ics;
	}

	/**
	 * The switch setters accept any int; nothing limits them to the documented 0 and 1, so callers
	 * must pass only those values.
	 */
	public void setIs_DA_Support_CAPK_Checksum(int is_DA_Support_CAPK_Checksum) {
		this.is_DA_Support_CAPK_Checksum = is_DA_Support_CAPK_Checksum;
	}

	public int getIs_DA_Support_CAPK_Checksum() {
		return is_DA_Support_CAPK_Checksum;
	}

	public void setIs_TRM_Support_FloorLimit(int is_TRM_Support_FloorLimit) {
		this.is_TRM_Support_FloorLimit = is_TRM_Support_FloorLimit;
	}

	public int getIs_TRM_Support_FloorLimit() {
		return is_TRM_Support_FloorLimit;
	}

	public void setIs_TRM_Support_RandomSelect(int is_TRM_Support_RandomSelect) {
		this.is_TRM_Support_RandomSelect = is_TRM_Support_RandomSelect;
	}

	public int getIs_TRM_Support_RandomSelect() {
		return is_TRM_Support_RandomSelect;
	}

	public void setIs_TRM_Support_VelocityCheck(int is_TRM_Support_VelocityCheck) {
		this.is_TRM_Support_VelocityCheck = is_TRM_Support_VelocityCheck;
	}

	public int getIs_TRM_Support_VelocityCheck() {
		return is_TRM_Support_VelocityCheck;
	}

	public void setIs_CV_Support_Bypass_ALL_PIN(int is_CV_Support_Bypass_ALL_PIN) {
		this.is_CV_Support_Bypass_ALL_PIN = is_CV_Support_Bypass_ALL_PIN;
	}

	public int getIs_CV_Support_Bypass_ALL_PIN() {
		return is_CV_Support_Bypass_ALL_PIN;
	}

	
}
