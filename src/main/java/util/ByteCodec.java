/*
 * Converts between bytes and hex text. encode maps each byte to two digits from a lookup table,
 * and decode reads the text two characters at a time back into bytes. decode fails on an odd
 * length or on any character that is not a hex digit.
 */
package util;

import exception.DecodeException;

/**
 * Hexadecimal text for bytes: two digits a byte, most significant first.
 */
public final class ByteCodec {

    private static final char[] LOWER = "0123456789abcdef".toCharArray();
    private static final char[] UPPER = "0123456789ABCDEF".toCharArray();

    private ByteCodec() {
    }

    public static String encode(byte[] bytes, boolean upperCase) {
        char[] digits = upperCase ? UPPER : LOWER;
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Shifting sign-extends a negative byte, so the mask keeps only the high four bits:
            // (byte) 0xA7 is -89, -89 >> 4 is -6, and -6 & 0xF is 10, which gives 'a'.
            out[2 * i] = digits[(bytes[i] >> 4) & 0xF];
            out[2 * i + 1] = digits[bytes[i] & 0xF];
        }
        return new String(out);
    }

    /**
     * Takes either case; an odd length or a character that is no hex digit fails.
     */
    public static byte[] decode(String text) throws DecodeException {
        if (text.length() % 2 != 0) {
            throw new DecodeException("Hex decode fail : odd length " + text.length());
        }
        byte[] out = new byte[text.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int high = Character.digit(text.charAt(2 * i), 16);
            int low = Character.digit(text.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0) {
                // The position reported is the index of the first bad character in the pair.
                throw new DecodeException("Hex decode fail : bad digit at " + (high < 0 ? 2 * i : 2 * i + 1));
            }
            // Rebuilds the byte from its two digits: "A7" gives 10 << 4 | 7 = 167, which the cast
            // stores as -89.
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
