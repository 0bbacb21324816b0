/*
 * Exercises what EmvApi stores: kernel init and version, the AID and CA public key lists with
 * indexed access, first/next cursors and deletion, the terminal config, transaction data kept by
 * tag, the card blacklist, and a transaction that ends for lack of a card. The driver callback is
 * an empty anonymous implementation, and the first constructor argument is null.
 */
package evretec.middleware.emvl2lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import com.solralio.smartpos.utils.StringUtil;

import evretec.middleware.emvl2lib.emvl2convert.AidParamConvert;

/**
 * Every test that touches EmvApi stays here: its native library loads into one class loader.
 * The kernel keeps its state across tests, so each test empties what it fills.
 */
public class EmvApiTest {

	/**
	 * Shared by both keys in keepsAidsCapksAndTermConfig, and passed with index 0x80 to deleteCapk
	 * to remove the first key.
	 */
	private static final byte[] RID = { (byte) 0xA0, 0, 0, 3, 0x33 };

	private final EmvApi emv = new EmvApi(null, new EmvDriverCallback() {
	});

	private static byte[] hex(String text) {
		return StringUtil.hexStr2Bytes(text);
	}

	@Test
	public void kernelStarts() {
		assertEquals(1, emv.init(new byte[0]));
		assertNotNull(emv.getKernelVersion());
	}

	@Test
	public void keepsAidsCapksAndTermConfig() {
		// Each AID is built from TLV: 9F06 holds the seven AID bytes and DF01 holds one zero byte.
		// The two AIDs differ only in their last byte.
		EmvAid credit = new AidParamConvert("9F0607A0000003330101DF010100").getData();
		EmvAid debit = new AidParamConvert("9F0607A0000003330102DF010100").getData();
		assertEquals(0, emv.addAid(credit));
		assertEquals(0, emv.addAid(debit));
		assertEquals(2, emv.getAidsNum());
		assertArrayEquals(debit.getAid(), emv.getAid(1).getAid());
		// The read cursors return the very objects that were added, in insertion order, and null
		// past the end.
		assertSame(credit, emv.readFirstAid());
		assertSame(debit, emv.readNextAid());
		assertNull(emv.readNextAid());
		// Deleting the first AID by its bytes moves the second down to index 0.
		assertEquals(0, emv.deleteAid(hex("A0000003330101")));
		assertSame(debit, emv.getAid(0));
		assertEquals(0, emv.clearAids());
		assertEquals(0, emv.getAidsNum());

		EmvCapk rsa = new EmvCapk(hex("201231"), RID, 0x80, new EmvRsaPubkey(hex("C1D2E3"), hex("03")), null);
		EmvCapk sm2 = new EmvCapk(hex("201231"), RID, 0x81, new EmvSm2Pubkey(hex("0102"), hex("0304"), null), null);
		assertEquals(0, emv.addCapk(rsa));
		assertEquals(0, emv.addCapk(sm2));
		assertEquals(2, emv.getCapksNum());
		// An SM2 key built from the halves 0102 and 0304 is read back as one joined array.
		assertArrayEquals(hex("01020304"), emv.getCapk(1).getSm2KeyXY());
		assertSame(rsa, emv.readFirstCapk());
		assertSame(sm2, emv.readNextCapk());
		assertNull(emv.readNextCapk());
		assertEquals(0, emv.deleteCapk(RID, 0x80));
		assertSame(sm2, emv.getCapk(0));
		assertEquals(0, emv.clearCapk());
		assertEquals(0, emv.getCapksNum());

		EmvTermConfig config = new EmvTermConfig();
		config.setTermId("12345678".getBytes());
		emv.setTermConfig(config);
		assertSame(config, emv.getTermConfig());
	}

	@Test
	public void keepsTransactionDataByTag() {
		// 9F02 and 5A are set. 9F03 is requested below but was never set, so it is left out of
		// every result.
		assertEquals(0, emv.setKernelData(0x9F02, hex("000000001000")));
		assertEquals(0, emv.setKernelData(0x5A, hex("6225880123456789")));

		int[] tags = { 0x5A, 0x9F03, 0x9F02 };
		// With flag 1, each found tag is written as tag, length and value in request order, 5A
		// before 9F02. With flag 0 only tag and length are written: 5A 08 9F02 06.
		assertArrayEquals(hex("5A0862258801234567899F0206000000001000"), emv.getKernelData(tags, 1));
		assertArrayEquals(hex("5A089F0206"), emv.getKernelData(tags, 0));
		// restProcess drops the stored data, so the same request then gives an empty array.
		emv.restProcess();
		assertEquals(0, emv.getKernelData(tags, 1).length);
	}

	@Test
	public void keepsCardBlacklist() {
		assertEquals(0, emv.addCardBlk(new EmvCardBlkData(hex("6225880123456789"), 1)));
		assertEquals(0, emv.addCardBlk(new EmvCardBlkData(hex("6225880123456789"), 2)));
		// The same card number with two sequence numbers counts as two entries.
		assertEquals(2, emv.readCardBlk().length);

		// Deletion uses a new object with equal values and matches the sequence number too, so
		// only the entry with 1 remains.
		assertEquals(0, emv.delCardBlk(new EmvCardBlkData(hex("6225880123456789"), 2)));
		EmvCardBlkData[] kept = emv.readCardBlk();
		assertEquals(1, kept.length);
		assertEquals(1, kept[0].mPanSeqNo);
		assertEquals(0, emv.delCardBlk(kept[0]));
		assertEquals(0, emv.readCardBlk().length);
	}

	@Test
	public void transactionWithoutCardEnds() {
		EmvStartProcessParam param = new EmvStartProcessParam();
		param.mTransAmt = 1000;
		// With no card present, startProcess ends with EMV_TRANS_NOCARD.
		assertEquals(EmvApi.EMV_TRANS_NOCARD, emv.startProcess(param));
	}
}
