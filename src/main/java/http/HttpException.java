package http;

import java.io.IOException;

/**
 * An HTTP request that the server answered with a status other than success.
 */
public class HttpException extends IOException {
    public final int statusCode;

    public HttpException(int statusCode, String message) {
        super(statusCode + " " + message);
        this.statusCode = statusCode;
    }
}
