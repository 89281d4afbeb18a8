/*
 * Turns a binder bundle callback into a Task result by completing the TaskCompletionSource given
 * at construction.
 */
package cast.channel;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

final class BundleCallbackForwarder extends BundleCallbackStub {

    final TaskCompletionSource<Bundle> callback;

    BundleCallbackForwarder(final CastApiClient client, final TaskCompletionSource<Bundle> source) {
        super();
        this.callback = source;
    }

    @Override
    public final void deliverBundle(final Bundle bundle) {
        // A TaskCompletionSource accepts setResult once, so a second delivery to the same source
        // throws IllegalStateException.
        this.callback.setResult(bundle);
    }
}
