package cast.channel;

import android.os.Bundle;

import tasks.ResultSource;

/**
 * Completes the given source with each delivered bundle. The client argument is not kept.
 */
final class BundleCallbackRelay extends BundleCallbackStub
{
    final ResultSource callback;
    
    BundleCallbackRelay(final CastApiClient client, final ResultSource source) {
        super();
        this.callback = source;
    }
    
    @Override
    public final void deliverBundle(final Bundle bundle) {
        // Passes the bundle on unchanged.
        this.callback.complete(bundle);
    }
}
