/*
 * RSA public key holder: the constructor tags the key as EMV_PK_RSA and keeps the given modulus
 * and exponent arrays by reference, and the getters return them unchanged.
 */
package evretec.middleware.emvl2lib;

public class EmvRsaPubkey extends EmvPubkey {
	/**
	 * modulus
	 */
	private byte[] mPkModulus;
	private byte[] mPkExponent; // exponent

	public EmvRsaPubkey(byte[] pkModules, byte[] pkExp) {
		super(EmvPubkeyType.EMV_PK_RSA);
		mPkModulus = pkModules;
		mPkExponent = pkExp;
	}

	public byte[] getPubkeyModulus() {
		return mPkModulus;
	}

	public byte[] getPubkeyExp() {
		return mPkExponent;
	}

}
