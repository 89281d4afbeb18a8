package exception;

/**
 * Text that a decoder of app.codec cannot turn into bytes.
 */
public class DecodeException extends Exception {

    public DecodeException(String message) {
        super(message);
    }
}
