/*
 * Keeps one shared instance. Its initialize call decrypts a CipherConfig value and hands the two
 * resulting strings to AppPreferences, and its extractParts call reloads them later without
 * decrypting again. The tokenParts field is shared by both paths and holds whichever pair was set
 * last. decryptPayload reads every algorithm name and key input from the config field, so it only
 * works after initialize has stored the configuration. Cipher errors it catches leave the
 * plaintext empty, which splitToken then rejects.
 */
package com.jd.vallario;

import android.util.Base64;

import customer.CustomerRepositoryImpl;

import app.log.Diagnostics;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Turns a CipherConfig password into two token parts. The steps are: reverse the string, put
 * swapped character pairs back in place, Base64-decode, decrypt, and split on "@". The parts are
 * then persisted through AppPreferences.
 */
public class TokenCipher {

    private static TokenCipher instance = null;
    private final AppPreferences settings;
    private CipherConfig config;
    private CustomerRepositoryImpl listener;
    private String[] tokenParts;
    private String cacheKey;

    protected TokenCipher(AppPreferences settings) {
        this.settings = settings;
    }

    /**
     * getInstance keeps the AppPreferences passed on the first call; later calls return that same
     * instance and their argument is ignored.
     */
    public static TokenCipher getInstance(AppPreferences settings) {
        if (instance == null) {
            instance = new TokenCipher(settings);
        }
        return instance;
    }

    /**
     * Reverses the whole string character by character, so "abc" becomes "cba".
     */
    public String reverse2(String str) {
        StringBuilder stringBuilder = new StringBuilder(str);
        return stringBuilder.reverse().toString();
    }

    /**
     * Cuts the string into consecutive two-character chunks. An odd length leaves a one-character
     * last chunk, so "abcde" gives "ab", "cd", "e", and an empty string gives an empty list.
     */
    private List<String> splitIntoPairs(String str) {
        List<String> list = new ArrayList<>();
        int strLen = str.length();

        for (int index = 0; index < strLen; index += 2) {
            String tempString = str.substring(index, Math.min(strLen, index + 2));
            list.add(tempString);
        }

        return list;
    }

    private String joinParts(String[] parts) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String part : parts) {
            stringBuilder.append(part);
        }
        return stringBuilder.toString();
    }

    // Target slots for each chunk: 1, 0, 3, 2, ... (each pair of chunks is swapped)
    private int[] buildPositions(List<String> list) {
        int[] positions = new int[list.size()];
        for (int index = 0; index < list.size(); index++) {
            if ((index & 1) == 0) {
                if (index == 0) {
                    positions[index] = 1;
                } else {
                    positions[index] = positions[index - 1] + 3;
                }
            } else {
                positions[index] = positions[index - 1] - 1;
            }
        }
        return positions;
    }

    /**
     * Puts the chunk at index i into slot positions[i]. With "abcdefgh", the chunks "ab", "cd",
     * "ef", "gh" land in slots 1, 0, 3, 2, so joining gives "cdabghef". The chunks are recut from
     * str, so positions must have been built from the same string.
     */
    private String[] unshuffle(String str, int[] positions) {
        String[] parts = new String[positions.length];
        int index = 0;
        for (String part : splitIntoPairs(str)) {
            parts[positions[index]] = part;
            index++;
        }
        return parts;
    }

    public void setListener(CustomerRepositoryImpl listener) {
        this.listener = listener;
    }

    /**
     * Applying this twice to a string with an even number of chunks restores the input, because
     * swapping neighbouring pairs is its own inverse.
     */
    public String decodeToken(String str) {
        String dump = str;
        List<String> pairs = splitIntoPairs(dump);
        int[] indexes = buildPositions(pairs);
        String[] shuffledParts = unshuffle(dump, indexes);
        return joinParts(shuffledParts);
    }

    private char[] toPasswordChars(String input) {
        return input.toCharArray();
    }

    private byte[] toUtf8Bytes(String input) {
        return input.getBytes(StandardCharsets.UTF_8);
    }

    // The decoded input starts with a 16-byte IV followed by the encrypted data
    private String decryptPayload(String ciphertext) {
        if (!(ciphertext.length() > 16)) {
            try {
                throw new Exception("The input string is not long enough to contain the initialisation bytes and data.");
            } catch (Exception exception) {
                Diagnostics.recordException2(exception, true);
            }
        }

        SecretKey secret;
        SecretKeyFactory factory = null;
        SecretKeySpec skeySpec = null;
        PBEKeySpec spec = null;
        Cipher cipher = null;

        // After decoding, bytes 0 to 15 become the IV and the rest becomes the data, so a 48-byte
        // decode gives a 16-byte IV and 32 bytes of data.
        byte[] decoded = Base64.decode(ciphertext, Base64.DEFAULT);
        byte[] iv = new byte[16];

        System.arraycopy(decoded, 0, iv, 0, 16);
        byte[] data = new byte[decoded.length - 16];
        System.arraycopy(decoded, 16, data, 0, decoded.length - 16);

        try {
            factory = SecretKeyFactory.getInstance(config.getAuthToken());
        } catch (NoSuchAlgorithmException exception) {
            Diagnostics.recordException2(exception, true);
        }

        try {
            // The key inputs all come from the config: getLocale supplies the password chars and
            // the UTF-8 bytes of getRefreshToken the salt, with 65536 iterations and a 256-bit key
            // length. getAuthToken above names the key-factory algorithm.
            spec = new PBEKeySpec(toPasswordChars(config.getLocale()),
                    toUtf8Bytes(config.getRefreshToken()), 65536, 256);
        } catch (Exception exception) {
            Diagnostics.recordException2(exception, true);
        }

        try {
            secret = factory != null ? factory.generateSecret(spec) : null;
        } catch (InvalidKeySpecException exception) {
            secret = null;
            Diagnostics.recordException2(exception, true);
        }

        if (secret != null) {
            // The derived key bytes are rewrapped under the algorithm name from
            // config.getUsername(), and that wrapped key is what the cipher below is initialised
            // with.
            skeySpec = new SecretKeySpec(secret.getEncoded(), config.getUsername());
        }

        try {
            // config.getDeviceId() supplies the whole transformation string passed to
            // Cipher.getInstance.
            cipher = Cipher.getInstance(config.getDeviceId());
        } catch (NoSuchAlgorithmException | NoSuchPaddingException exception) {
            Diagnostics.recordException2(exception, true);
        }

        // Starts empty, so a caught init or doFinal failure yields an empty string rather than
        // null.
        byte[] plaintextBytes = new byte[]{};
        if (cipher != null) {
            try {
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv));
                plaintextBytes = cipher.doFinal(data);
            } catch (InvalidKeyException | InvalidAlgorithmParameterException |
                     IllegalBlockSizeException | BadPaddingException exception) {
                Diagnostics.recordException2(exception, true);
            }
        }

        // new String(byte[]) decodes with the platform default charset, unlike toUtf8Bytes, which
        // fixes UTF-8.
        return new String(plaintextBytes);
    }

    /**
     * Requires exactly two parts: "a@b" passes and "a@b@c" fails. "a@" also fails, because
     * String.split drops trailing empty strings and leaves one part; an empty plaintext likewise
     * gives one part and fails.
     */
    private String[] splitToken(String str) {
        String[] parts = str.split("@");
        if (parts.length != 2) {
            throw new IllegalArgumentException("");
        }
        return parts;
    }

    /**
     * config is assigned first because decryptPayload reads it. The sessionKey is passed unchanged
     * to AppPreferences along with the two parts.
     */
    public void initialize(CipherConfig configuration, String sessionKey) {
        config = configuration;
        String encryptedData = reverse2(configuration.getPassword());
        String cleartext = decodeToken(encryptedData);
        String plaintext = decryptPayload(cleartext);
        tokenParts = splitToken(plaintext);
        settings.storeTokenParts(tokenParts[0], tokenParts[1], sessionKey);
    }

    /**
     * Returns the pair stored under the given key when AppPreferences yields a non-empty list,
     * taking its first two entries. Otherwise it returns the last pair set by initialize or an
     * earlier call, which is null if neither has run.
     */
    public String[] extractParts(String stored) {
        List<String> values = settings.readTokenParts(stored);
        if (values != null && values.size() > 0) {
            tokenParts = new String[2];
            tokenParts[0] = values.get(0);
            tokenParts[1] = values.get(1);
        }
        return tokenParts;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }
}
