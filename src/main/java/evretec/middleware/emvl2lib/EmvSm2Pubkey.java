/*
 * SM2 public key that can be built from separate X and Y coordinates or from one combined X-then-Y
 * array, converting between the two forms on demand. getX and getY split the combined array into
 * halves on first call and cache them. getXY joins the halves into a fresh array, or returns the
 * combined array while a half is still missing.
 */
package evretec.middleware.emvl2lib;

public class EmvSm2Pubkey extends EmvPubkey {
	/*
	 * 公钥坐标X
	 */
	private byte[] mX = null;
	/*
	 * 公钥坐标Y
	 */
	private byte[] mY = null;
	/**
	 * SM2的公钥参数标识
	 */
	private byte[] mEccParamFlag;

	private byte[] mXY;

	public EmvSm2Pubkey(byte[] x, byte[] y, byte[] eccParamFlag) {
		super(EmvPubkeyType.EMV_PK_SM2);
		mX = x;
		mY = y;
		mEccParamFlag = eccParamFlag;
		// mX and mY are already set here, so getXY returns their concatenation, e.g. two 32-byte
		// coordinates give a 64-byte array.
		mXY = getXY();
	}

	public EmvSm2Pubkey(byte[] xy, byte[] eccParamFlag) {
		super(EmvPubkeyType.EMV_PK_SM2);
		mEccParamFlag = eccParamFlag;
		mXY = xy;
	}

	public byte[] getX() {
		if (mX == null) {
			// A null or odd-length combined array is never split, so the coordinate stays null,
			// e.g. 65 bytes yields no X or Y.
			if (mXY != null && mXY.length % 2 == 0) {
				byte[] x = new byte[mXY.length / 2];
				for (int i = 0; i < mXY.length / 2; i++) {
					x[i] = mXY[i];
				}
				mX = x;
			}
		}
		return mX;
	}

	public byte[] getY() {
		if (mY == null) {
			if (mXY != null && mXY.length % 2 == 0) {
				byte[] y = new byte[mXY.length / 2];
				for (int i = 0; i < mXY.length / 2; i++) {
					y[i] = mXY[i + mXY.length / 2];
				}
				mY = y;
			}
		}
		return mY;
	}

	public byte[] getEccParamFlag() {
		return mEccParamFlag;
	}

	public byte[] getXY() {
		// built from the combined form, the coordinates may not be split yet
		if (mX == null || mY == null) {
			return mXY;
		}
		byte[] xy = new byte[mX.length + mY.length];
		int i;
		for (i = 0; i < mX.length; i++) {
			xy[i] = mX[i];
		}
		for (; i < mY.length + mX.length; i++) {
			xy[i] = mY[i - mX.length];
		}
		return xy;
	}

}
