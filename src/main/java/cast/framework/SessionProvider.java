package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/**
 * Implemented through SessionProviderStub, which maps codes 1 to 3 here.
 */
public interface SessionProvider extends IInterface {
    ObjectWrapper createSession(String sessionId) throws RemoteException;

    String getCategory() throws RemoteException;

    boolean isConnected() throws RemoteException;
}
