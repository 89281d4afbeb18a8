package api;

/**
 * An error that the proximity server answered with in its body: the HTTP status and the server's message.
 */
public class ApiException extends Exception {
    public final int statusCode;
    public final String errorMessage;

    public ApiException(int statusCode, String errorMessage) {
        super(statusCode + " " + errorMessage);
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }
}
