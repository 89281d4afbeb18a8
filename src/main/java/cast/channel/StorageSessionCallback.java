/*
 * ResultCallback that settles the owner's completer. Success sets a null result, and failure with
 * a nonzero code sets an IOException.
 */
package cast.channel;

import java.io.IOException;

final class StorageSessionCallback implements ResultCallback {
    final SessionStorage owner;

    StorageSessionCallback(final SessionStorage owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(final long id) {
        SessionStorage.getCompleter(this.owner).setResult(null);
    }

    @Override
    public final void onFailure(final long id, final int res, final Object info) {
        // With code 0 the completer is left untouched, so its Task stays pending unless something
        // else completes it.
        if (res != 0) {
            SessionStorage.getCompleter(this.owner).setException(new IOException("storing session is timeout"));
        }
    }
}
