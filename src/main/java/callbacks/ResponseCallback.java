package callbacks;

/**
 * The outcome of a call to the proximity server: the decoded body, or the HTTP status and message.
 */
public interface ResponseCallback<T> {
    void onSuccess(T response);

    void onFailure(int code, String message);
}
