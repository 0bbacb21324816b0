/*
 * Carries the outcome of EmvCallback.getPin: an error code, which is 0 on success or one of the
 * negative CV_PIN_ values, and a byte array holding online PIN data or an offline PIN error code.
 * Both are fixed at construction.
 */
package evretec.middleware.emvl2lib;

public class EmvCallbackGetPinResult {
	public static final int CV_PIN_SUCC = 0;         // PIN校验成功
	public static final int CV_PIN_BYPASS = -2;      // PIN校验BYPASS
	public static final int CV_PIN_TIMEOUT = -3;     // PIN校验超时
	public static final int CV_PIN_FAIL = -4;        // PIN校验失败
	public static final int CV_PIN_OUTLIMIT = -5;    // PIN超过脱机PIN校验次数
	public static final int CV_PIN_CANCLE = -7;      // PIN校验取消
	
	private int mErrCode; 				// 获取PIN错误代码
	private byte[] mResult; 			// 在线PIN数据或脱机PIN错误码
	
	public EmvCallbackGetPinResult(int errCode, byte[] result) {
		mErrCode = errCode;
		mResult = result;
	}
	
	public int getErrorCode() {
		return mErrCode;
	}
	
	public byte[] getResult() {
		return mResult;
	}
}
