/*
 * Runnable that captures a CastDeviceChannel and a zzab value and, when run, passes both to
 * CastDeviceChannel.handleMetadata.
 */
package cast.channel;

import com.google.android.gms.cast.internal.zzab;

final class ChannelMetadataTask implements Runnable {

    final CastDeviceChannel owner;
    final zzab sessionInfo;


    ChannelMetadataTask(final ChannelScope scope, final CastDeviceChannel owner, final zzab sessionInfo) {
        this.owner = owner;
        this.sessionInfo = sessionInfo;
    }

    @Override
    public final void run() {
        // The zzab captured at construction is passed as is, with no copy or check.
        CastDeviceChannel.handleMetadata(this.owner, this.sessionInfo);
    }
}
