/*
 * Pairs a tag and a length with the value bytes; the array is kept and returned as given, and
 * Tlv.packet writes exactly len bytes of it.
 */
package evretec.middleware.tlv;

/**
 * One BER-TLV unit. The tag is its bytes read big-endian: 9F06 is 0x9F06, 97 is 0x97.
 */
public class TlvUnit {
	private final int tag;
	private final int len;
	private final byte[] value;

	public TlvUnit(int tag, int len, byte[] value) {
		this.tag = tag;
		this.len = len;
		this.value = value;
	}

	public int getTag() {
		return tag;
	}

	public int getLen() {
		return len;
	}

	public byte[] getValue() {
		return value;
	}
}
