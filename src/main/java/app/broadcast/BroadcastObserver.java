/*
 * Keeps a broadcast receiver registered for a fixed IntentFilter only while it is needed, that is
 * while listening is on or the listener set is not empty, and unregisters it when neither holds.
 * Subclasses handle intents in onBroadcast and can push a state object to every StateListener
 * through notifyListeners. Each public method synchronizes on the observer.
 */
package app.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import common.ContextHelper;
import common.EventHandler;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class BroadcastObserver {

    protected final EventHandler handler;
    protected final Set listeners = new HashSet();

    private BroadcastForwarder receiver = null;

    private volatile boolean listening = false;

    private final IntentFilter filter;
    private final Context context;

    protected BroadcastObserver(@NonNull EventHandler handler, @NonNull IntentFilter filter, Context context) {
        this.handler = handler;
        this.filter = filter;
        this.context = ContextHelper.resolve(context);
    }

    public final synchronized void setListening(boolean listening) {
        this.listening = listening;
        updateRegistration();
    }

    private void updateRegistration() {
        // The receiver == null test stops repeated calls, such as setListening(true) twice, from
        // registering a second forwarder.
        if ((listening || !listeners.isEmpty()) && receiver == null) {
            BroadcastForwarder newReceiver = new BroadcastForwarder(this);
            receiver = newReceiver;
            context.registerReceiver(newReceiver, filter);
        }

        if (!listening && listeners.isEmpty() && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    public final synchronized boolean isRegistered() {
        return receiver != null;
    }

    protected abstract void onBroadcast(@NonNull Context context, @NonNull Intent intent);

    public final synchronized void notifyListeners(@NonNull Object state) {
        // Iterate over a copy of the set so we don't get ConcurrentModificationExceptions
        final Iterator iterator = new HashSet(listeners).iterator();
        while (iterator.hasNext()) {
            // Each element must be a StateListener; anything else in the raw set throws
            // ClassCastException here.
            final StateListener listener = (StateListener) iterator.next();
            listener.onStateChanged(state);
        }
    }
}
