/*
 * Holds the one HttpTransport given at construction and hands it out unchanged.
 */
package http;

/**
 * The proximity SDK's HTTP parts.
 */
public class HttpComponent {
    private final HttpTransport httpClient;

    public HttpComponent(HttpTransport httpClient) {
        this.httpClient = httpClient;
    }

    public HttpTransport getHttpClient() {
        return httpClient;
    }
}
