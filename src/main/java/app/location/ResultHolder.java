package app.location;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

/**
 * Turns the Boolean result of an unregister task into Void, failing when the task failed.
 */
final class ResultHolder implements Continuation<Boolean, Void> {
    static final ResultHolder INSTANCE = new ResultHolder();

    private ResultHolder() {
    }

    @Override
    public Void then(Task<Boolean> task) {
        task.getResult();
        return null;
    }
}
