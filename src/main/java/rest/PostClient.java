package rest;

import com.google.gson.Gson;

import java.io.IOException;

import callbacks.ResponseCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts a body as JSON and hands the decoded reply to the callback, on OkHttp's thread. A
 * transport failure is reported with code 0.
 */
public class PostClient<T> {
    static final Gson GSON = new Gson();
    private final OkHttpClient client;

    public PostClient(OkHttpClient client) {
        this.client = client;
    }

    public void send(String url, T body, Class<T> responseType, ResponseCallback<T> callback) {
        RequestBody json = RequestBody.create(GSON.toJson(body), MediaType.get("application/json; charset=utf-8"));
        enqueue(client, new Request.Builder().url(url).post(json).build(), responseType, callback);
    }

    /**
     * A null type or an empty body gives a null result.
     */
    static <R> void enqueue(OkHttpClient client, Request request, Class<R> type, ResponseCallback<R> callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(0, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    callback.onFailure(response.code(), response.message());
                } else {
                    callback.onSuccess(type == null || text.isEmpty() ? null : GSON.fromJson(text, type));
                }
            }
        });
    }
}
