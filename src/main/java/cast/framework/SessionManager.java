/*
 * Remote-call contract for the session manager: add and remove SessionManagerListener and
 * SessionProvider objects, set discovery state from two flags, and fetch the context and
 * application context as IObjectWrapper. SessionManagerProxy implements it by sending each call
 * with a code.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionManager extends IInterface {
    void addSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void addSessionProvider(SessionProvider sessionProvider) throws RemoteException;

    IObjectWrapper getWrappedApplicationContext() throws RemoteException;

    IObjectWrapper getWrappedContext() throws RemoteException;

    void removeSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException;

    void removeSessionProvider(SessionProvider sessionProvider) throws RemoteException;

    void setDiscoveryState(boolean enabled, boolean active) throws RemoteException;
}
