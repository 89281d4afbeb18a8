package json;

/**
 * JSON that could not be read into the type asked for.
 */
public class JsonException extends Exception {
    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
