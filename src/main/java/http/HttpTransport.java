/*
 * Turns a URL, headers and an optional body into an OkHttp request and runs it synchronously on
 * the caller's thread. It returns the status, the message and the whole body as text in an
 * HttpResponse.
 */
package http;

import java.io.IOException;
import java.util.Map;

import app.http.ClientHolder;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Makes the proximity SDK's HTTP requests on the calling thread, with the app's HTTP client.
 */
public class HttpTransport {
    public static final String CONTENT_TYPE_HEADER = "Content-Type";
    public static final String JSON_CONTENT_TYPE = "application/json";

    private final OkHttpClient client;

    public HttpTransport() {
        this(ClientHolder.INSTANCE.getClient());
    }

    public HttpTransport(OkHttpClient client) {
        this.client = client;
    }

    public HttpResponse get(String url, Map<String, String> headers) throws IOException {
        return execute(request(url, headers).get());
    }

    public HttpResponse post(String url, String body, Map<String, String> headers) throws IOException {
        // A caller's Content-Type header sets the body's media type; without one the body is sent
        // as JSON. MediaType.get throws on a malformed type.
        String type = headers != null && headers.containsKey(CONTENT_TYPE_HEADER) ? headers.get(CONTENT_TYPE_HEADER) : JSON_CONTENT_TYPE;
        return execute(request(url, headers).post(RequestBody.create(body, MediaType.get(type))));
    }

    private static Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Request.Builder.header replaces any earlier value under the same name.
                request.header(header.getKey(), header.getValue());
            }
        }
        return request;
    }

    private HttpResponse execute(Request.Builder request) throws IOException {
        // try-with-resources closes the response after its body has been read into a string; a
        // missing body becomes an empty string.
        try (Response response = client.newCall(request.build()).execute()) {
            return new HttpResponse(response.code(), response.message(), response.body() != null ? response.body().string() : "");
        }
    }
}
