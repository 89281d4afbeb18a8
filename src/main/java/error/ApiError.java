package error;

/**
 * Why a content request failed: a code, 0 when the reply could not be read, and a message.
 */
public class ApiError {
    public final int code;
    public final String message;

    public ApiError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
