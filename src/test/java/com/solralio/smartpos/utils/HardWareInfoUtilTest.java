/*
 * Tests the shared HardWareInfoUtil instance against a small hardware-info XML built for each
 * check. parse merges the tags of the k21info and androidinfo sections into one map, the
 * touch-screen check needs a PIN of AND/K21 in any case, and the terminal version comes from the
 * tenth character of M_B.
 */
package com.solralio.smartpos.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HardWareInfoUtilTest {

    /**
     * Only the k21info content varies; androidinfo always carries SN WP1234, and init must report
     * success before the singleton is used.
     */
    private static HardWareInfoUtil load(String k21Tags) {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<hardwareinfo>\n  <k21info>\n" + k21Tags
                + "  </k21info>\n  <androidinfo>\n    <SN>WP1234</SN>\n  </androidinfo>\n</hardwareinfo>\n";
        HardWareInfoUtil util = HardWareInfoUtil.getInstance();
        assertTrue(util.init(xml.getBytes(StandardCharsets.UTF_8)));
        return util;
    }

    @Test
    public void parseGivesTagValuesOfBothSections() {
        Map<String, String> info = load("    <PIN>AND/K21</PIN>\n    <M_B>WPOS3A001A2</M_B>\n").parse();

        assertEquals("AND/K21", info.get("PIN"));
        assertEquals("WPOS3A001A2", info.get("M_B"));
        assertEquals("WP1234", info.get("SN"));
        // init answers false for both null and empty input.
        assertFalse(HardWareInfoUtil.getInstance().init(null));
        assertFalse(HardWareInfoUtil.getInstance().init(new byte[0]));
    }

    @Test
    public void touchScreenModelNeedsPinAndK21() {
        assertTrue(load("    <PIN>and/k21</PIN>\n").isTouchScreenModel());
        assertFalse(load("    <PIN>K21</PIN>\n").isTouchScreenModel());
        assertFalse(load("    <M_B>WPOS3A001A2</M_B>\n").isTouchScreenModel());
    }

    @Test
    public void terminalVersionReadsTenthCharacterOfMB() {
        // The tenth character of M_B is read with case ignored: A gives 1 and B gives 2, as in
        // WPOS3A001a2, where it is 'a'. Without M_B the result is -1.
        assertEquals(1, load("    <M_B>WPOS3A001a2</M_B>\n").terminalVersion());
        assertEquals(2, load("    <M_B>WPOS3A001B2</M_B>\n").terminalVersion());
        assertEquals(-1, load("    <PIN>AND/K21</PIN>\n").terminalVersion());
    }
}
