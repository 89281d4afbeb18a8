/*
 * Adapts a BroadcastObserver to Android's BroadcastReceiver. BroadcastObserver registers one of
 * these with its context, and each intent the receiver gets is passed to the observer's
 * onBroadcast.
 */
package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class BroadcastForwarder extends BroadcastReceiver {
    final BroadcastObserver observer;

    BroadcastForwarder(BroadcastObserver observer) {
        this.observer = observer;
    }

    /**
     * Forwards the received {@link Intent} to the {@link BroadcastObserver}
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        observer.onBroadcast(context, intent);
    }
}
