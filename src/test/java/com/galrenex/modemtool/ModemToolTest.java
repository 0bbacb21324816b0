/*
 * Checks under Robolectric that ModemTool answers an AT command with a reply that echoes it and
 * contains OK.
 */
package com.galrenex.modemtool;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every test that touches ModemTool stays here: its native library loads into one class loader.
 */
@RunWith(RobolectricTestRunner.class)
public class ModemToolTest {

    @Test
    public void atCommandIsAnsweredOkOtherwiseError() {
        ModemTool modem = new ModemTool();

        String answer = modem.sendAtCommand("AT+CSQ");
        assertTrue(answer, answer.startsWith("AT+CSQ") && answer.contains("OK"));

        // Text that is not an AT command must give ERROR and no OK.
        answer = modem.sendAtCommand("hello");
        assertTrue(answer, answer.contains("ERROR"));
        assertFalse(answer, answer.contains("OK"));
    }
}
