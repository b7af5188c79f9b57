/*
 * Converts between hex text and bytes, and reads or writes 32-bit little-endian integers at an
 * offset in a byte array.
 */
package com.galsaza.utils;

public class ByteUtils {
    public static String hexToString(String value) {
        String string = value;

        // Each pair of hex digits becomes one byte, and an odd trailing digit is dropped. A pair
        // that fails to parse is logged and left as 0. For example, "4142" gives 0x41 0x42, which
        // decodes as UTF-8 to "AB".
        byte[] baKeyword = new byte[string.length() / 2];
        for (int i = 0; i < baKeyword.length; i++) {
            try {
                baKeyword[i] = (byte) (0xff & Integer.parseInt(
                        string.substring(i * 2, i * 2 + 2), 16));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        }
        try {
            string = new String(baKeyword, "utf-8");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return string;
    }

    public static String bytesToHex(byte[] bytes) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int n = 0; n < bytes.length; n++) {
                stmp = Integer.toHexString(bytes[n] & 0xFF);
                // 0 + stmp is string concatenation that pads a single digit, so byte 0x0A becomes
                // "0a".
                sb.append((stmp.length() == 1) ? 0 + stmp : stmp);
            }
            return sb.toString();
        }
        // A null or empty array gives null, not an empty string.
        return null;
    }

    public static int readIntLE(byte[] data, int decodePosition) {
        int ret = 0;

        // The byte at decodePosition is the lowest, so 01 02 00 00 gives 513. Four bytes must
        // exist from decodePosition onward.
        ret = (data[decodePosition] & 0xFF)
                | ((data[decodePosition + 1] << 8) & 0xFF00)
                | ((data[decodePosition + 2] << 16) & 0xFF0000)
                | ((data[decodePosition + 3] << 24) & 0xFF000000);

        return ret;
    }

    // write 4 bytes
    public static void writeIntLE(byte[] data, int decodePosition, int value) {
        // Inverse of readIntLE. The byte casts keep only the low 8 bits, so 513 writes 01 02 00
        // 00.
        data[decodePosition] = (byte) (value & 0xFF);
        data[decodePosition + 1] = (byte) ((value & 0xFF00) >> 8);
        data[decodePosition + 2] = (byte) ((value & 0xFF0000) >> 16);
        data[decodePosition + 3] = (byte) ((value & 0xFF000000) >> 24);
    }

}
