/*
 * Remote-call contract for the cast context: register an AppVisibilityListener and obtain the
 * options Bundle, discovery manager and session manager.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface CastContext extends IInterface {
    void addAppVisibilityListener(AppVisibilityListener appVisibilityListener) throws RemoteException;

    DiscoveryManager getDiscoveryManager() throws RemoteException;

    Bundle getOptions() throws RemoteException;

    SessionManager getSessionManager() throws RemoteException;
}
