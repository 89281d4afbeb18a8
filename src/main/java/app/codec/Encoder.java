package app.codec;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import exception.DecodeException;
import util.ByteCodec;

/**
 * Encodes bytes into strings.
 */

public interface Encoder {

    /**
     * Returns the string form of the given bytes.
     */

    String encode(@NonNull byte[] serializedValue) throws DecodeException;

    /**
     * Encodes as Base64 using {@link Base64#NO_WRAP}.
     */
    Encoder BASE64_NO_WRAP = new Encoder() {
        @Override
        public String encode(@NonNull byte[] serializedValue) throws DecodeException {
            // NO_WRAP leaves out line breaks. For example, 3 bytes give exactly 4 characters.
            return Base64.encodeToString(serializedValue, Base64.NO_WRAP);
        }
    };

    /**
     * Encodes as Base64 using {@link Base64#NO_WRAP} and {@link Base64#URL_SAFE}.
     */
    Encoder BASE64_URL_SAFE_NO_WRAP = new Encoder() {
        @Override
        public String encode(@NonNull byte[] serializedValue) throws DecodeException {
            // Uses '-' and '_' instead of '+' and '/'. The '=' padding is kept because NO_PADDING
            // is not set.
            return Base64.encodeToString(serializedValue, Base64.NO_WRAP | Base64.URL_SAFE);
        }
    };

    /**
     * Encodes using {@link ByteCodec}; returns null for null input.
     */
    Encoder CUSTOM = new Encoder() {
        @Override
        public String encode(byte[] serializedValue) throws DecodeException {
            // This is the only encoder here that accepts null input, and it returns null for it.
            // The others declare @NonNull.
            if (serializedValue == null) {
                return null;
            }
            return ByteCodec.encode(serializedValue, false);
        }
    };

    /**
     * Builds a string from the bytes as UTF-8.
     */

    Encoder UTF8 = new Encoder() {
        @Override
        public String encode(@NonNull byte[] serializedValue) throws DecodeException {
            // Invalid UTF-8 sequences become replacement characters instead of throwing.
            return new String(serializedValue, StandardCharsets.UTF_8);
        }
    };
}
