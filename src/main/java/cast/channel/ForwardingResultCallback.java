/*
 * ResultCallback wrapper that passes success and failure through to an optional delegate. On
 * failure it first calls SessionStorage.clearPending on its owner.
 */
package cast.channel;

final class ForwardingResultCallback implements ResultCallback {
    final ResultCallback delegate;
    final SessionStorage owner;

    @Override
    public final void onSuccess(final long id) {
        // With a null delegate, success is simply dropped.
        if (this.delegate != null) {
            this.delegate.onSuccess(id);
        }
    }

    @Override
    public final void onFailure(final long id, final int requestId, final Object info) {
        // This runs before the delegate, so the owner's pending state is cleared even when
        // delegate is null or throws.
        SessionStorage.clearPending(this.owner, null);
        if (this.delegate != null) {
            this.delegate.onFailure(id, requestId, info);
        }
    }

    ForwardingResultCallback(final SessionStorage owner, final ResultCallback delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
}
