/*
 * Remote-call contract for a session source: create a session wrapper for an id, and report its
 * category string and connection state.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProvider extends IInterface {
    IObjectWrapper createSession(String sessionId) throws RemoteException;

    String getCategory() throws RemoteException;

    boolean isConnected() throws RemoteException;
}
