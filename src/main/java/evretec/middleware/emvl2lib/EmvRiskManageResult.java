package evretec.middleware.emvl2lib;

/**
 * 终端风险控制结果，由EmvCallback.termRiskManage返回给内核
 */
public class EmvRiskManageResult {
}
