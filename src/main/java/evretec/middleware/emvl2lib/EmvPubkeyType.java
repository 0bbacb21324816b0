/*
 * Lists the CA public key algorithms, with an entry for an unknown type.
 */
package evretec.middleware.emvl2lib;

/**
 * CA公钥类型
 */
public enum EmvPubkeyType {
	EMV_PK_UNKNOW,
	EMV_PK_RSA,
	EMV_PK_SM2
}
