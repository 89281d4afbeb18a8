/*
 * Runnable that delivers one text message to the MessageReceivedCallback registered for its
 * namespace in the owner channel's handler map. If no callback is registered, it logs a debug line
 * instead.
 */
package cast.channel;

import com.google.android.gms.cast.Cast;

final class NamespaceMessageTask implements Runnable {

    final CastDeviceChannel owner;
    final String namespace;
    final String message;

    @Override
    public final void run() {
        Cast.MessageReceivedCallback callback;
        // The map is read under its own lock, but the callback runs after the lock is released. A
        // callback that changes the map therefore does not run while holding it.
        synchronized (CastDeviceChannel.getHandlers(this.owner)) {
            callback = (Cast.MessageReceivedCallback)CastDeviceChannel.getHandlers(this.owner).get(this.namespace);
        }
        if (callback != null) {
            callback.onMessageReceived(CastDeviceChannel.getApi(this.owner), this.namespace, this.message);
        }
        else {
            // This is written only when debug logging is enabled on that logger.
            CastDeviceChannel.getLogger().logDebug("Discarded message for unknown namespace '%s'", this.namespace);
        }
    }

    NamespaceMessageTask(final ChannelScope scope, final CastDeviceChannel owner, final String namespace, final String message) {
        this.owner = owner;
        this.namespace = namespace;
        this.message = message;
    }
}
