/*
 * Wraps a DiscoveryManager so that getWrappedThis never throws: a RemoteException is logged at
 * debug level with the method and interface names, and the call returns null instead.
 */
package cast.framework;

import android.os.RemoteException;

import cast.channel.TaggedLogger;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class DiscoveryManagerWrapper {
    private static final TaggedLogger logger = new TaggedLogger("DiscoveryManager");
    private final DiscoveryManager discoveryManager;

    public final IObjectWrapper getWrappedThis() {
        try {
            return this.discoveryManager.getWrappedThis();
        } catch (RemoteException e) {
            logger.logDebugWithThrowable(e, "Unable to call %s on %s.", "getWrappedThis", DiscoveryManager.class.getSimpleName());
            return null;
        }
    }

    /**
     * Package-private; the manager is stored as given, with no null check.
     */
    DiscoveryManagerWrapper(DiscoveryManager discoveryManager) {
        this.discoveryManager = discoveryManager;
    }
}
