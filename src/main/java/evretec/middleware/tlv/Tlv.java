/*
 * Reads a run of BER-TLV into an ordered list of units and writes that list back out. parse and
 * add append to the one shared list, find searches it in order, and packet serialises every unit
 * in turn. Units are never removed, so parsing twice keeps both runs, and find returns the earlier
 * of two duplicates.
 */
package evretec.middleware.tlv;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A flat list of BER-TLV units: tags of one or more bytes, lengths in the short form or the 0x81
 * and 0x82 long forms.
 */
public class Tlv {
	private final List<TlvUnit> units = new ArrayList<>();

	/**
	 * Appends each unit of a flat run of BER-TLV. Throws IllegalArgumentException where the data
	 * ends inside a unit or has a length form other than those above.
	 */
	public void parse(byte[] data) {
		int pos = 0;
		while (pos < data.length) {
			int tag = data[pos++] & 0xFF;
			// When the low five tag bits are all set, more tag bytes follow, and each further byte
			// with bit 8 set continues the tag; 9F 06 becomes 0x9F06.
			if ((tag & 0x1F) == 0x1F) {
				int b;
				do {
					b = byteAt(data, pos++);
					tag = (tag << 8) | b;
				} while ((b & 0x80) != 0);
			}
			int len = byteAt(data, pos++);
			if (len == 0x81) {
				len = byteAt(data, pos++);
			} else if (len == 0x82) {
				// The two-byte length is read big-endian: 82 01 2C gives 300.
				len = (byteAt(data, pos) << 8) | byteAt(data, pos + 1);
				pos += 2;
			} else if (len > 0x7F) {
				throw new IllegalArgumentException("unsupported TLV length form " + Integer.toHexString(len));
			}
			// The check comes before the copy because copyOfRange would otherwise pad with zeros
			// rather than fail.
			if (pos + len > data.length) {
				throw new IllegalArgumentException("TLV value of tag " + Integer.toHexString(tag) + " runs past the data");
			}
			units.add(new TlvUnit(tag, len, Arrays.copyOfRange(data, pos, pos + len)));
			pos += len;
		}
	}

	private static int byteAt(byte[] data, int pos) {
		if (pos >= data.length) {
			throw new IllegalArgumentException("TLV data ends inside a unit");
		}
		return data[pos] & 0xFF;
	}

	/**
	 * @return the first unit with this tag, or null
	 */
	public TlvUnit find(int tag) {
		for (TlvUnit unit : units) {
			if (unit.getTag() == tag) {
				return unit;
			}
		}
		return null;
	}

	public void add(TlvUnit unit) {
		units.add(unit);
	}

	/**
	 * Writes every unit in order: the tag without leading zero bytes, the length in the short or
	 * long form, then the value.
	 */
	public byte[] packet() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (TlvUnit unit : units) {
			int tag = unit.getTag();
			// Leading zero bytes of the tag are skipped, so 0x9F06 writes 9F 06 and 0x97 writes
			// only 97.
			for (int shift = 24; shift > 0; shift -= 8) {
				if ((tag >>> shift) != 0) {
					out.write(tag >>> shift);
				}
			}
			out.write(tag);
			int len = unit.getLen();
			// Lengths up to 0x7F take one byte, 0x80 to 0xFF are preceded by 0x81, and larger ones
			// by 0x82 and a high byte. write keeps only the low eight bits, so 300 becomes 82 01
			// 2C.
			if (len > 0xFF) {
				out.write(0x82);
				out.write(len >> 8);
			} else if (len > 0x7F) {
				out.write(0x81);
			}
			out.write(len);
			out.write(unit.getValue(), 0, len);
		}
		return out.toByteArray();
	}
}
