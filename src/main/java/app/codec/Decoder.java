/*
 * Groups ready-made ways to turn a string into bytes: raw UTF-8, standard or URL-safe Base64, and
 * ByteCodec. The Base64 variants turn any failure into DecodeException, so callers handle one
 * checked exception whichever strategy they use.
 */
package app.codec;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

import exception.DecodeException;
import util.ByteCodec;

/**
 * Decodes strings into bytes.
 */
public interface Decoder {

    /**
     * Returns the UTF-8 bytes of the string.
     */
    Decoder UTF8 = new Decoder() {
        @NonNull
        @Override
        public byte[] decode(@NonNull String serializedValue) throws DecodeException {
            // This cannot fail, because String.getBytes replaces unpaired surrogates instead of
            // reporting them, so this strategy never throws DecodeException.
            return serializedValue.getBytes(StandardCharsets.UTF_8);
        }
    };

    /**
     * Decodes Base64 using {@link Base64#DEFAULT}.
     */
    Decoder BASE64 = new Decoder() {
        @NonNull
        @Override
        public byte[] decode(@NonNull String serializedValue) throws DecodeException {
            try {
                return Base64.decode(serializedValue, Base64.DEFAULT);
            } catch (Exception e) {
                // Base64.decode reports malformed input with IllegalArgumentException. Catching
                // Exception turns that, and any other failure, into a DecodeException that carries
                // the original message.
                throw new DecodeException("Base64 decode fail : " + e.getMessage());
            }
        }
    };

    /**
     * Decodes Base64 using {@link Base64#URL_SAFE}.
     */
    Decoder BASE64_URL_SAFE = new Decoder() {
        @NonNull
        @Override
        public byte[] decode(@NonNull String serializedValue) throws DecodeException {
            try {
                // URL_SAFE uses '-' and '_' in place of '+' and '/', matching the output of
                // Encoder.BASE64_URL_SAFE_NO_WRAP.
                return Base64.decode(serializedValue, Base64.URL_SAFE);
            } catch (Exception e) {
                throw new DecodeException("Base64 decode fail : " + e.getMessage());
            }
        }
    };


    /**
     * Decodes using {@link ByteCodec}.
     */

    Decoder CUSTOM = new Decoder() {
        @NonNull
        @Override
        public byte[] decode(@NonNull String serializedValue) throws DecodeException {
            return ByteCodec.decode(serializedValue);
        }
    };

    /**
     * Decodes the given string into bytes.
     */
    @NonNull
    byte[] decode(@NonNull String serializedValue) throws DecodeException;
}
