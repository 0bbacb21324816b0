/*
 * Checks how EmvCapk picks its algorithm from the key object it is given. An RSA key gives the RSA
 * and SHA-1 identifiers and hands back the modulus and exponent objects as passed in. An SM2 key
 * gives SM2 and SM3, joins separate X and Y halves, and splits a joined key into equal halves.
 * Accessors for the other algorithm return null.
 */
package evretec.middleware.emvl2lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EmvCapkTest {

	private static final byte[] RID = { (byte) 0xA0, 0, 0, 3, 0x33 };

	@Test
	public void rsaCapkGivesRsaIdsModulusAndExponent() {
		byte[] modulus = { 1, 2, 3, 4 };
		byte[] exponent = { 3 };
		EmvCapk capk = new EmvCapk(new byte[] { 0x30, 0x12 }, RID, 0x80, new EmvRsaPubkey(modulus, exponent), null);

		assertEquals(EmvCapk.CAPK_PK_ALGORITHM_RSA, capk.getPkAlgorithm());
		assertEquals(EmvCapk.CAPK_HASH_ALGORITHM_SHA1, capk.getHashAlgorithm());
		assertSame(modulus, capk.getRsaModulus());
		assertSame(exponent, capk.getRsaExp());
		// The int index 0x80 is stored as a byte, so it reads back as (byte) 0x80, which is -128.
		assertEquals((byte) 0x80, capk.getIndex());
		assertNull(capk.getSm2KeyXY());
	}

	@Test
	public void sm2CapkSplitsAndCombinesTheKey() {
		byte[] x = { 1, 2 };
		byte[] y = { 3, 4 };
		EmvCapk fromHalves = new EmvCapk(new EmvSm2Pubkey(x, y, new byte[] { 0 }));
		assertEquals(EmvCapk.CAPK_PK_ALGORITHM_SM2, fromHalves.getPkAlgorithm());
		assertEquals(EmvCapk.CAPK_HASH_ALGORITHM_SM3, fromHalves.getHashAlgorithm());
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, fromHalves.getSm2KeyXY());
		assertNull(fromHalves.getRsaModulus());

		// This form takes X and Y already joined; four bytes split into 5 6 and 7 8.
		EmvCapk combined = new EmvCapk(new EmvSm2Pubkey(new byte[] { 5, 6, 7, 8 }, null));
		assertArrayEquals(new byte[] { 5, 6 }, combined.getSm2KeyX());
		assertArrayEquals(new byte[] { 7, 8 }, combined.getSm2KeyY());
	}
}
