/*
 * Exercises the Encoder and Decoder constants on one fixed four-byte array, then feeds malformed
 * text to the decoders and expects DecodeException from each.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import exception.DecodeException;

/** Text forms of bytes: Base64 and hex round trips, and the input each decoder refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodecTest {
    private static final byte[] BYTES = {(byte) 0xfb, (byte) 0xff, 0x00, 0x7f};

    @Test
    public void encodingsRoundTrip() throws Exception {
        // The URL-safe, no-wrap encoder is checked against a fixed string, and the URL-safe
        // decoder must return the original bytes. The plain decoder must read what BASE64_NO_WRAP
        // writes.
        assertEquals("-_8Afw==", Encoder.BASE64_URL_SAFE_NO_WRAP.encode(BYTES));
        assertArrayEquals(BYTES, Decoder.BASE64_URL_SAFE.decode("-_8Afw=="));
        assertArrayEquals(BYTES, Decoder.BASE64.decode(Encoder.BASE64_NO_WRAP.encode(BYTES)));
        // CUSTOM writes lowercase hex with two digits per byte, its decoder also accepts
        // uppercase, and a null array encodes to null.
        assertEquals("fbff007f", Encoder.CUSTOM.encode(BYTES));
        assertArrayEquals(BYTES, Decoder.CUSTOM.decode("FBFF007F"));
        assertNull(Encoder.CUSTOM.encode(null));
    }

    @Test
    public void malformedTextIsRefused() {
        // "abc" fails on its odd length, "zz" holds no hex digits, and "12 4" has even length but
        // contains a space.
        for (String bad : new String[]{"abc", "zz", "12 4"}) {
            try {
                Decoder.CUSTOM.decode(bad);
                fail(bad);
            } catch (DecodeException expected) {
                // odd length or a character that is no hex digit
            }
        }
        try {
            Decoder.BASE64.decode("a");
            fail();
        } catch (DecodeException expected) {
            // A single Base64 character cannot make up a byte. The failure must surface as
            // DecodeException, with a message starting with the fixed prefix.
            assertEquals(true, expected.getMessage().startsWith("Base64 decode fail"));
        }
    }
}
