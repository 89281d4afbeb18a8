/*
 * Builds a DELETE request and sends it through PostClient's shared enqueue, so replies are decoded
 * with the same Gson and reach the callback on OkHttp's thread.
 */
package rest;

import callbacks.ResponseCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Sends a DELETE, with a JSON body when one is given.
 */
public class DeleteClient {
    private final OkHttpClient client;

    public DeleteClient(OkHttpClient client) {
        this.client = client;
    }

    public <R> void send(String url, Object body, Class<R> responseType, ResponseCallback<R> callback) {
        Request.Builder request = new Request.Builder().url(url);
        // A null body sends a bare DELETE. Otherwise the object is serialised with PostClient's
        // Gson as UTF-8 JSON.
        if (body == null) {
            request.delete();
        } else {
            request.delete(RequestBody.create(PostClient.GSON.toJson(body), MediaType.get("application/json; charset=utf-8")));
        }
        PostClient.enqueue(client, request.build(), responseType, callback);
    }
}
