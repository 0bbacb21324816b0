/*
 * Holds the per-application configuration that EmvApi.addAid hands to the native kernel, and that
 * readFirstAid, readNextAid and getAid return from it. The constructor sets only the AID, the
 * selection indicator and the version. Each setter fills one related group of terminal parameters:
 * action codes, amount limits, random selection, terminal abilities, and single extras. Fields
 * whose setter is never called stay null, or zero for byte fields. The class checks no lengths or
 * formats, stores every array by reference, and its getters return those same arrays, so changing
 * a caller's array after setting it changes what the kernel later reads.
 */
package evretec.middleware.emvl2lib;

/**
 * EMV AID信息类
 */

public class EmvAid {
    private byte[] aid;          // AID,5~16字节
    private byte appSelIndicator;  // 应用选择标志
    private byte[] appVer;          // 应用版本
    private byte[] tacDefault;          // 缺省行为，缺省行为
    private byte[] tacOnline;           // 联机行为
    private byte[] tacDenial;           // 拒绝行为
    private byte[] floorLimit;          // 终端脱机最低限额
    private byte[] thresholdValue;      // Biased Random Selection阈值
    private byte maxTargetPercent;  // Biased Random Selection maximum target percentage to be used for Random Transaction Selection.
    private byte targetPerent;      // Random Transaction Selection target percentage to be used for Random Transaction Selection
    private byte[] defaultDDOL;         // 缺省动态数据授权
    private byte[] ecLimit;             // 对应于9f7b
    private byte[] clLimit;             // clss交易限额
    private byte[] clOfflineLimit;      // clss脱机最低限额，clss脱机交易限额
    private byte[] cvmLimit;            // clss持卡人验证方法限额
    private byte[] transcurrcode;       // 交易货币代码
    private byte[] termcountrycode;     // 终端国家代码
    private byte[] cap;                 // 终端能力
    private byte[] addcap;              // 扩展能力
    private byte type; // 终端类型
    private byte[] termTTQ;             // 终端交易属性
    private byte isSupportOnlinePin;    //是否支持联机pin
    private byte[] riskManaData; //风险管理数据
    private byte[] defaultTDOL;//终端缺省交易证书tdol
    private byte[] acq_id; //收单行ID

    /**
     * 配置AID参数
     *
     * @param aid              专有应用标识符
     * @param appSelIndicator  应用选择标志
     * @param appVer           应用版本
     */
    public EmvAid(byte[] aid, byte appSelIndicator, byte[] appVer) {
        // Every other field starts as null or zero until its setter runs.
        this.aid = aid;
        this.appSelIndicator = appSelIndicator;
        this.appVer = appVer;
    }

    // 设置终端行为代码
    public void setTac(byte[] tacDefault, byte[] tacOnline, byte[] tacDenial) {
        // The three action codes are set together; passing null for one clears it.
        this.tacDefault = tacDefault;
        this.tacOnline = tacOnline;
        this.tacDenial = tacDenial;
    }

    /**
     * 设置金额相关
     *
     * @param floorLimit     脱机最低限额,对应于9f1b
     * @param ecLimit        电子现金限额,对应于9f7b
     * @param clLimit        非接限额
     * @param clOfflineLimit 非接脱机最低限额
     * @param cvmLimit       CVM限额
     */
    public void setLimit(byte[] floorLimit, byte[] ecLimit, byte[] clLimit, byte[] clOfflineLimit, byte[] cvmLimit) {
        // All five limits are replaced at once, so a call that only wants to change one must pass
        // the current values of the other four.
        this.floorLimit = floorLimit;
        this.ecLimit = ecLimit;
        this.clLimit = clLimit;
        this.clOfflineLimit = clOfflineLimit;
        this.cvmLimit = cvmLimit;
    }

    // 设置DDOL
    public void setDDOL(byte[] defaultDDOL) {
        // Replaces only the default DDOL; the default TDOL is set separately through
        // setDefaultTDOL.
        this.defaultDDOL = defaultDDOL;
    }

    /**
     * 设置Biased Random Selection to be used Random Transaction Selection
     *
     * @param thresholdValue    Bais Random Selection阈值
     * @param maxTargetPercent  maximum Bias Random Selection Percentage
     * @param targetPerent      Random Transaction Selection Percentage
     */
    public void setRandomTransactionParam(byte[] thresholdValue, byte maxTargetPercent, byte targetPerent) {
        // The percentages are signed bytes, so a value above 127 is stored as given but reads back
        // negative; for example, 200 passed as (byte) 200 returns -56 from the getter.
        this.thresholdValue = thresholdValue;
        this.maxTargetPercent = maxTargetPercent;
        this.targetPerent = targetPerent;
    }

    /**
     * 设置终端能力
     *
     * @param transcurrcode  交易货币代码
     * @param termcountrycode  国家代码
     * @param cap             终端能力
     * @param addcap          扩展终端能力
     * @param type            终端类型
     * @param termTTQ         终端交易属性
     */
    public void setTermAbilities(byte[] transcurrcode, byte[] termcountrycode, byte[] cap, byte[] addcap, byte type, byte[] termTTQ) {
        // Sets the currency, country, capability, terminal type and TTQ values together,
        // overwriting any earlier call.
        this.transcurrcode = transcurrcode;
        this.termcountrycode = termcountrycode;
        this.cap = cap;
        this.addcap = addcap;
        this.type = type;
        this.termTTQ = termTTQ;
    }

    /**
     * Held as a raw byte; the class gives no meaning to particular values.
     */
    public void setIsSupportOnlinePin(byte isSupportOnlinePin) {
        this.isSupportOnlinePin = isSupportOnlinePin;
    }

    /**
     * Stores the array as given, without copying it.
     */
    public void setRiskManaData(byte[] riskmanadata) {
        this.riskManaData = riskmanadata;
    }

    public void setDefaultTDOL(byte[] defaultTDOL) {
        this.defaultTDOL = defaultTDOL;
    }

    /**
     * Stored by reference like the other arrays.
     */
    public void setAcq_id(byte acq_id[]) { this.acq_id = acq_id; }

    /**
     * Returns the stored array itself, not a copy, as do all the array getters below.
     */
    public byte[] getAid() {
        return aid;
    }

    public byte getAppSelIndicator() {
        return appSelIndicator;
    }

    /**
     * Same signed-byte reading as the setter: the bits are kept, but values above 127 come back
     * negative.
     */
    public byte getMaxTargetPercent() {
        return maxTargetPercent;
    }

    public byte getTargetPerent() {
        return targetPerent;
    }

    public byte[] getAppVer() {
        return appVer;
    }

    public byte[] getClLimit() {
        return clLimit;
    }

    public byte[] getDefaultDDOL() {
        return defaultDDOL;
    }

    public byte[] getEcLimit() {
        return ecLimit;
    }

    public byte[] getClOfflineLimit() {
        return clOfflineLimit;
    }

    public byte[] getCvmLimit() {
        return cvmLimit;
    }

    public byte[] getFloorLimit() {
        return floorLimit;
    }

    public byte[] getTacDefault() {
        return tacDefault;
    }

    public byte[] getTacDenial() {
        return tacDenial;
    }

    public byte[] getTacOnline() {
        return tacOnline;
    }

    public byte[] getThresholdValue() {
        return thresholdValue;
    }

    public byte[] getTranscurrcode() {
        return transcurrcode;
    }

    public byte[] getTermcountrycode() {
        return termcountrycode;
    }

    public byte[] getCap() {
        return cap;
    }

    public byte[] getAddcap() {
        return addcap;
    }

    /**
     * Zero until setTermAbilities runs.
     */
    public byte getType() {
        return type;
    }

    public byte[] gettermTTQ() {
        return termTTQ;
    }

    public byte getIsSupportOnlinePin() {
        return isSupportOnlinePin;
    }

    public byte[] getRiskManaData() {
        return riskManaData;
    }

    public byte[] getDefaultTDOL() {
        return defaultTDOL;
    }

    public byte[] getAcq_id() { return acq_id; }
}
