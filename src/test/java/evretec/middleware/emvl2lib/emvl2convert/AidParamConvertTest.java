/*
 * Tests AID parameter conversion between TLV and EmvAid. It reads hex text in either case as well
 * as raw bytes, writes with AidParamPacket and reads the result back, rejects input that is cut
 * off, and checks what AidParamConvert.main prints. valuesOf flattens an EmvAid's getters into one
 * array, so whole objects compare in a single assertion.
 */
package evretec.middleware.emvl2lib.emvl2convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;

import org.junit.Test;

import com.solralio.smartpos.utils.StringUtil;

import evretec.middleware.emvl2lib.EmvAid;

public class AidParamConvertTest {

	/**
	 * One AID parameter set without DF18, after a three-byte tag it has no use for; DF16 is BCD 99
	 * and DF17 BCD 05.
	 */
	static final String AID_TLV = "DF810102AABB" + "9F0607A0000003330101" + "DF010100" + "9F09020020"
			+ "DF1105D84000A800" + "DF1205D84004F800" + "DF13050010000000" + "9F1B0400000000"
			+ "DF150400000000" + "DF160199" + "DF170105" + "DF14039F3704" + "DF1906000000100000"
			+ "DF2006000000050000" + "DF2106000000030000" + "9F7B06000000100000" + "5F2A020156"
			+ "9F1A020156" + "9F3303E0F8C8" + "9F40056000F0A001" + "9F350122" + "9F660426000080"
			+ "9F1D086C00800000000000" + "97039F0206" + "9F0106000000123456";

	private static byte[] hex(String text) {
		return StringUtil.hexStr2Bytes(text);
	}

	/** Every value an EmvAid holds, in one array. */
	static Object[] valuesOf(EmvAid a) {
		// This order fixes the order of expected in convertsTlvToAid; adding a getter means
		// changing both lists in step.
		return new Object[] { a.getAid(), a.getAppSelIndicator(), a.getAppVer(), a.getTacDefault(),
				a.getTacOnline(), a.getTacDenial(), a.getFloorLimit(), a.getThresholdValue(),
				a.getMaxTargetPercent(), a.getTargetPerent(), a.getDefaultDDOL(), a.getEcLimit(),
				a.getClLimit(), a.getClOfflineLimit(), a.getCvmLimit(), a.getTranscurrcode(),
				a.getTermcountrycode(), a.getCap(), a.getAddcap(), a.getType(), a.gettermTTQ(),
				a.getIsSupportOnlinePin(), a.getRiskManaData(), a.getDefaultTDOL(), a.getAcq_id() };
	}

	@Test
	public void convertsTlvToAid() {
		EmvAid aid = new AidParamConvert(AID_TLV.toLowerCase()).getData();

		// Single-byte fields are boxed Bytes, so assertArrayEquals compares them by value and the
		// arrays by content. DF16 99 and DF17 05 become 99 and 5. Since AID_TLV has no DF18,
		// isSupportOnlinePin is expected to be 1.
		Object[] expected = { hex("A0000003330101"), (byte) 0, hex("0020"), hex("D84000A800"),
				hex("D84004F800"), hex("0010000000"), hex("00000000"), hex("00000000"), (byte) 99,
				(byte) 5, hex("9F3704"), hex("000000100000"), hex("000000050000"), hex("000000100000"),
				hex("000000030000"), hex("0156"), hex("0156"), hex("E0F8C8"), hex("6000F0A001"),
				(byte) 0x22, hex("26000080"), (byte) 1, hex("6C00800000000000"), hex("9F0206"),
				hex("000000123456") };
		assertArrayEquals(expected, valuesOf(aid));
		// The same data given as lowercase text and as bytes must produce the same values.
		assertArrayEquals(expected, valuesOf(new AidParamConvert(hex(AID_TLV)).getData()));
	}

	@Test
	public void packetIsReadBackWithTheSameValues() {
		EmvAid aid = new AidParamConvert(AID_TLV).getData();
		// values of 0x81 and 0x82 long-form lengths
		byte[] riskData = new byte[200];
		byte[] tdol = new byte[300];
		Arrays.fill(riskData, (byte) 0x5A);
		Arrays.fill(tdol, (byte) 0xA5);
		aid.setRiskManaData(riskData);
		aid.setDefaultTDOL(tdol);
		// This 0 differs from the 1 that AID_TLV gives, so a round trip that dropped it would fail
		// the comparison.
		aid.setIsSupportOnlinePin((byte) 0);

		// AidParamPacket turns the EmvAid into TLV bytes, and the byte-array constructor parses
		// them again; every value must match.
		EmvAid back = new AidParamConvert(new AidParamPacket(aid).packet()).getData();

		assertArrayEquals(valuesOf(aid), valuesOf(back));
	}

	@Test
	public void truncatedTlvIsRejected() {
		// The first input declares seven value bytes but holds only four; the second stops after a
		// tag byte that calls for another.
		assertThrows(IllegalArgumentException.class, () -> new AidParamConvert("9F0607A00000"));
		assertThrows(IllegalArgumentException.class, () -> new AidParamConvert("9F"));
	}

	@Test
	public void mainWalksThroughBcdConversion() {
		// System.out is swapped for a buffer and restored in finally, so a failure in main never
		// leaves later output going into the buffer.
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			AidParamConvert.main(new String[0]);
		} finally {
			System.setOut(stdout);
		}
		String n = System.lineSeparator();
		// Each expected line ends with the platform separator, because that is what println
		// writes.
		assertEquals("vv =30" + n + "targetPerent =1E" + n + "bcb =48" + n, out.toString());
	}
}
