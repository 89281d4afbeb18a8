package requests;

import android.os.Handler;
import android.os.Looper;

import app.callback.ItemCallback;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The legacy request queue of the web API clients: a GET of a URL with the given headers, whose
 * reply comes back to the ItemCallback on the main thread as a DefaultJsonResponse carrying the
 * request id. A transport failure or a status other than 2xx sets the reply's error and message.
 * The three flags that the clients pass are false at every call; the queue has nothing behind
 * them.
 */
public class RequestManager {

    private static RequestManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void request(String url, ItemCallback callback, String tag, int requestId,
                        boolean flag1, boolean flag2, boolean flag3) {
        requestWithHeaders(url, callback, tag, requestId, flag1, Collections.<String, String>emptyMap(), flag2);
    }

    public void requestWithHeaders(final String url, final ItemCallback callback, String tag, final int requestId,
                                   boolean flag1, Map<String, String> headers, boolean flag2) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, requestId, url, null, e, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() != null ? response.body().string() : null;
                if (response.isSuccessful()) {
                    deliver(callback, requestId, url, body, null, null);
                } else {
                    String message = "HTTP " + response.code();
                    deliver(callback, requestId, url, body, new IOException(message), message);
                }
            }
        });
    }

    private void deliver(final ItemCallback callback, int requestId, String url, String body, Throwable error, String message) {
        final DefaultJsonResponse response = new DefaultJsonResponse();
        response.complete(requestId, url, body, error, message);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onItem(response);
            }
        });
    }
}
