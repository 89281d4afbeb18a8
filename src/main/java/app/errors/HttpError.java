/*
 * Unchecked Error that records an HTTP status code under a fixed message, with no cause.
 */
package app.errors;

public class HttpError extends Error {
    private static final long serialVersionUID = 1L;
    private int statusCode;

    public HttpError(int statusCode) {
        super("HTTP Error", null);
        this.statusCode = statusCode;
    }
}
