package dispatch;

import android.os.Handler;

/**
 * The thread, through its handler, on which the receivers given this dispatcher take their broadcasts.
 */
public class Dispatcher {
    public final Handler handler;

    public Dispatcher(Handler handler) {
        this.handler = handler;
    }
}
