package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import dispatch.Dispatcher;

/**
 * A receiver that registers itself, when made, for each of its filters, its broadcasts arriving on the
 * dispatcher's thread.
 */
public abstract class BaseBroadcastReceiver extends BroadcastReceiver {

    protected BaseBroadcastReceiver(Dispatcher dispatcher, Context context, IntentFilter... filters) {
        for (IntentFilter filter : filters) {
            context.registerReceiver(this, filter, null, dispatcher.handler);
        }
    }
}
