package sync;

import java.util.concurrent.CountDownLatch;

import callbacks.ResponseCallback;

/**
 * Lets a job wait on its thread until an asynchronous call has answered either way.
 */
public class ResponseLatch<T> implements ResponseCallback<T> {
    private final CountDownLatch latch = new CountDownLatch(1);

    @Override
    public void onSuccess(T response) {
        latch.countDown();
    }

    @Override
    public void onFailure(int code, String message) {
        latch.countDown();
    }

    public void await() throws InterruptedException {
        latch.await();
    }
}
