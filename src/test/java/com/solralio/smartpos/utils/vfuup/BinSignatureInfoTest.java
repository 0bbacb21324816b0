/*
 * Checks BinSignatureInfo.validate on four ASCII fields: version, terminal type, a fixed customer
 * field and the binary name. The passing case shows that case and surrounding spaces are ignored,
 * and that the name is expected to start with the terminal type, followed by K21 and CORE parts.
 */
package com.solralio.smartpos.utils.vfuup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinSignatureInfoTest {

    private static boolean validate(String binVersion, String terminalType, String binName) {
        return new BinSignatureInfo(binVersion.getBytes(StandardCharsets.US_ASCII),
                terminalType.getBytes(StandardCharsets.US_ASCII), "CUSTOM".getBytes(StandardCharsets.US_ASCII),
                binName.getBytes(StandardCharsets.US_ASCII)).validate();
    }

    @Test
    public void validatesMatchingTerminalChipAndFirmware() {
        assertTrue(validate("V1.0.2 ", "wpos-3", "WPOS-3_k21_core "));
    }

    @Test
    public void rejectsBlankVersionOtherTerminalMissingPartOrOtherFirmware() {
        // Each case breaks one rule: a blank version, a terminal type that the name does not start
        // with, a name missing its third part, and a third part other than CORE.
        assertFalse(validate("  ", "WPOS-3", "WPOS-3_K21_CORE"));
        assertFalse(validate("V1.0.2", "WPOS-4", "WPOS-3_K21_CORE"));
        assertFalse(validate("V1.0.2", "WPOS-3", "WPOS-3_K21"));
        assertFalse(validate("V1.0.2", "WPOS-3", "WPOS-3_K21_APP"));
    }
}
