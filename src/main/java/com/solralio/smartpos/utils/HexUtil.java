/*
 * Converts between plain binary values and packed BCD, where each byte holds two decimal digits
 * with the high nibble first; both methods keep no state.
 */
package com.solralio.smartpos.utils;

public class HexUtil {

    /**
     * BCD码转字符串：每字节两位数字，如{0x30}得到"30"，{0x05}得到"05"
     */
    public static String bcd2Str(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift sign-extends, so the mask is needed to keep just the high nibble: 0x95
            // gives 9 and then 5.
            sb.append((b >> 4) & 0x0F).append(b & 0x0F);
        }
        return sb.toString();
    }

    /**
     * 0~99的二进制值转一字节压缩BCD码，如0x1E(30)得到0x30
     */
    public static byte ByteToBcd(byte value) {
        // For 42, the quotient 4 goes to the high nibble and the remainder 2 to the low one,
        // giving 0x42.
        return (byte) (((value / 10) << 4) | (value % 10));
    }
}
