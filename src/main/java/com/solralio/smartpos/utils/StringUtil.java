/*
 * Hex text helpers. byte2HexStr writes two uppercase digits per byte and hexStr2Bytes reads them
 * back in either case, so a round trip restores the bytes. isEmpty treats null and zero length
 * alike.
 */
package com.solralio.smartpos.utils;

public class StringUtil {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串：每字节两位大写十六进制，无分隔符
     */
    public static String byte2HexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX_DIGITS[(b >> 4) & 0x0F]).append(HEX_DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串（大小写均可）转字节数组；奇数长度时按前补0处理，如"5"得到{0x05}
     */
    public static byte[] hexStr2Bytes(String hex) {
        // An odd length is padded on the left, so "ABC" reads as 0x0A, 0xBC.
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            // Character.digit returns -1 for a character that is not hex, and this check turns
            // that into an exception instead of a wrong byte.
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
