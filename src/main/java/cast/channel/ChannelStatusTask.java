/*
 * Runnable that captures a CastDeviceChannel and a zza value and, when run, passes both to
 * CastDeviceChannel.handleStatus.
 */
package cast.channel;

import com.google.android.gms.cast.internal.zza;

final class ChannelStatusTask implements Runnable {

    final CastDeviceChannel owner;
    final zza statusInfo;


    ChannelStatusTask(final ChannelScope scope, final CastDeviceChannel owner, final zza statusInfo) {
        this.owner = owner;
        this.statusInfo = statusInfo;
    }

    @Override
    public final void run() {
        // Delivery is deferred until the executor runs this task.
        CastDeviceChannel.handleStatus(this.owner, this.statusInfo);
    }
}
