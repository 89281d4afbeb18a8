package http;

/**
 * A server's answer: whether it succeeded (2xx), its status and message, and its body as text.
 */
public class HttpResponse {
    public final boolean successful;
    public final int statusCode;
    public final String statusMessage;
    public final String body;

    public HttpResponse(int statusCode, String statusMessage, String body) {
        this.successful = statusCode >= 200 && statusCode < 300;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.body = body;
    }
}
