package sync;

import callbacks.ResponseCallback;
import http.HttpException;

/**
 * Lets a job wait on its monitor until an asynchronous call has answered: done is set either way, and error holds
 * the failure, if any.
 */
public class ResponseWaiter<T> implements ResponseCallback<T> {
    public boolean done;
    public Exception error;

    @Override
    public synchronized void onSuccess(T response) {
        done = true;
        notifyAll();
    }

    @Override
    public synchronized void onFailure(int code, String message) {
        error = new HttpException(code, message);
        done = true;
        notifyAll();
    }
}
