/*
 * Holds the key algorithm type shared by the RSA and SM2 key subclasses, fixed at construction.
 */
package evretec.middleware.emvl2lib;

public class EmvPubkey {
	/**
	 * RSA/SM2
	 */
	private EmvPubkeyType mType = EmvPubkeyType.EMV_PK_UNKNOW;

	public EmvPubkey(EmvPubkeyType type) {
		mType = type;
	}

	public EmvPubkeyType getEmvType() {
		return mType;
	}

}
