/*
 * Turns a string into its SHA-256 digest as lowercase hex, 64 characters, hashing the bytes in the
 * platform's default charset.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    public static String toHex (byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 256 forces three hex digits and substring drops the leading "1": byte 0x0a
            // gives 266, "10a", then "0a".
            sb.append(Integer.toString((bytes[i] & 0xff)+256, 16).substring(1));
        }

        return sb.toString();
    }

    public static String sha256Hex(String message) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        md.update(message.getBytes());
        return toHex(md.digest());
    }

}
