/*
 * Describes one certification-authority public key for the EMV kernel, identified by RID and
 * index, and passed to EmvApi.addCapk or returned by the kernel's CAPK readers. The constructors
 * that receive a key derive the algorithm pair from its type: RSA with SHA-1 for EMV_PK_RSA, and
 * SM2 with SM3 for any other type. The typed accessors cast the stored key after checking its type
 * and return null on a mismatch. Every key accessor calls getEmvType on the stored key first, so
 * it needs an instance built with a key.
 */
package evretec.middleware.emvl2lib;

import java.util.Arrays;

/**
 * EMV CAPK信息类
 */

public class EmvCapk {
    /**
     * Numeric algorithm identifiers stored in mPkAlgorithm and mHashAlgorithm; the constructors
     * always set them in matching pairs, 1 with 1 or 4 with 7.
     */
    public static final int CAPK_PK_ALGORITHM_RSA = 1;
    public static final int CAPK_PK_ALGORITHM_SM2 = 4;

    public static final int CAPK_HASH_ALGORITHM_SHA1 = 1;
    public static final int CAPK_HASH_ALGORITHM_SM3= 7;

    private byte[] mExpiredDate = null;       // 过期时间,年月（高位在前，低位在后）
    private byte[] mRid = null;               // RID, 5字节,用于注册R提供方拥有专有应用标识符
    private byte mIndex;                      // CAPKI,公钥索引，用于标识公钥用于EMV安全认证的公钥索引唯一标识
    private byte mPkAlgorithm;                // 公钥算法标识
    private byte mHashAlgorithm;              // Hash算法标识
    /**
     * No constructor sets this field, so instances built here report 0.
     */
    private byte mDisable;                    // 0-启用，1-禁用
    private byte[] mHashValue = null;         //公钥证书校验值
    private EmvPubkey mPubkey = null;         // 公钥

    /**
     * 配置CAPK参数
     *
     * @param pk   CA公钥
     */
    public EmvCapk(EmvPubkey pk) {
        // Leaves RID, index, expiry date and hash value unset: the arrays stay null and the index
        // stays 0.
        mPubkey = pk;
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_RSA)){
            mPkAlgorithm = CAPK_PK_ALGORITHM_RSA;
            mHashAlgorithm = CAPK_HASH_ALGORITHM_SHA1;
        }else {
            mPkAlgorithm = CAPK_PK_ALGORITHM_SM2;
            mHashAlgorithm = CAPK_HASH_ALGORITHM_SM3;
        }
    }

    /**
     * Builds an entry with no key, so the algorithm bytes stay 0 and the key accessors cannot be
     * used on it.
     */
    public EmvCapk(byte[] expiredDate, byte[] rid, byte index, byte[] hashValue) {
        mExpiredDate = expiredDate;
        mRid = rid;
        mIndex = index;
        mHashValue = hashValue;
    }

    public EmvCapk(byte[] expiredDate, byte[] rid, int index, EmvPubkey pk, byte[] hashValue) {
        mExpiredDate = expiredDate;
        mRid = rid;
        // Only the low eight bits are kept: an index of 146 is stored and returned by getIndex as
        // -110, with the same bit pattern.
        mIndex = (byte)index;
        mPubkey = pk;
        mHashValue = hashValue;
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_RSA)){
            mPkAlgorithm = CAPK_PK_ALGORITHM_RSA;
            mHashAlgorithm = CAPK_HASH_ALGORITHM_SHA1;
        }else {
            mPkAlgorithm = CAPK_PK_ALGORITHM_SM2;
            mHashAlgorithm = CAPK_HASH_ALGORITHM_SM3;
        }
    }

    public EmvRsaPubkey getRsaKey() {
        // Any type other than EMV_PK_RSA gives null here, even if the key is not SM2 either.
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_RSA)){
            return (EmvRsaPubkey)mPubkey;
        }
        return null;
    }

    public byte[] getRsaModulus() {
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_RSA)){
            return ((EmvRsaPubkey)mPubkey).getPubkeyModulus();
        }
        return null;
    }

    public byte[] getRsaExp() {
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_RSA)){
            return ((EmvRsaPubkey)mPubkey).getPubkeyExp();
        }
        return null;
    }

    public EmvSm2Pubkey getSm2Key() {
        // Checks for EMV_PK_SM2 specifically, so a key of a third type would carry the SM2 and SM3
        // algorithm codes yet return null from every SM2 accessor.
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_SM2)){
            return (EmvSm2Pubkey)mPubkey;
        }
        return null;
    }

    public byte[] getSm2KeyX() {
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_SM2)){
            return ((EmvSm2Pubkey)mPubkey).getX();
        }
        return null;
    }

    public byte[] getSm2KeyY() {
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_SM2)){
            return ((EmvSm2Pubkey)mPubkey).getY();
        }
        return null;
    }

    /**
     * Returns the key's combined coordinate bytes as the key object reports them; getSm2KeyX and
     * getSm2KeyY give the halves separately.
     */
    public byte[] getSm2KeyXY() {
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_SM2)){
            return ((EmvSm2Pubkey)mPubkey).getXY();
        }
        return null;
    }

    public byte[] getSm2EccParamFlag() {
        if(mPubkey.getEmvType().equals(EmvPubkeyType.EMV_PK_SM2)){
            return ((EmvSm2Pubkey)mPubkey).getEccParamFlag();
        }
        return null;
    }

    public byte[] getRid(){
        return mRid;
    }

    public byte getIndex() {
        return mIndex;
    }

    public byte getDisable() {
        return mDisable;
    }

    public byte getPkAlgorithm() {
        return mPkAlgorithm;
    }

    public byte getHashAlgorithm() {
        return mHashAlgorithm;
    }

    public byte[] getExpiredDate() {
        return mExpiredDate;
    }

    public byte[] getHashValue() {
        return mHashValue;
    }

    public EmvPubkey getPubkey() {
        return mPubkey;
    }

    @Override
    public String toString() {
        // Arrays.toString prints each byte as a signed decimal, so bytes above 0x7F appear as
        // negative numbers.
        return "EmvCapk{" +
                "mExpiredDate=" + Arrays.toString(mExpiredDate) +
                ", mRid=" + Arrays.toString(mRid) +
                ", mIndex=" + mIndex +
                ", mPkAlgorithm=" + mPkAlgorithm +
                ", mHashAlgorithm=" + mHashAlgorithm +
                ", mDisable=" + mDisable +
                ", mHashValue=" + Arrays.toString(mHashValue) +
                ", mPubkey=" + mPubkey +
                '}';
    }
}
