package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/**
 * Contract implemented by SessionManagerProxy. Every method can fail with RemoteException, so
 * callers must handle a lost connection.
 */
public interface SessionManager extends IInterface {
    void addSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void addSessionProvider(SessionProviderHandle sessionProviderHandle) throws RemoteException;

    ObjectWrapper getWrappedApplicationContext() throws RemoteException;

    ObjectWrapper getWrappedContext() throws RemoteException;

    void removeSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void removeSessionProvider(SessionProviderHandle sessionProviderHandle) throws RemoteException;

    void setDiscoveryState(boolean enabled, boolean active) throws RemoteException;
}
