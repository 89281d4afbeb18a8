package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/**
 * Session lifecycle callbacks dispatched by SessionManagerListenerStub. Each receives the session
 * as an ObjectWrapper from the remote side, and error and reason ints are passed through
 * unchanged.
 */
public interface SessionManagerListener extends IInterface {
    ObjectWrapper getWrappedThis() throws RemoteException;

    void onSessionEnded(ObjectWrapper session, int error) throws RemoteException;

    void onSessionEnding(ObjectWrapper session) throws RemoteException;

    void onSessionResumeFailed(ObjectWrapper session, int error) throws RemoteException;

    void onSessionResumed(ObjectWrapper session, boolean wasSuspended) throws RemoteException;

    void onSessionResuming(ObjectWrapper session, String sessionId) throws RemoteException;

    void onSessionStartFailed(ObjectWrapper session, int error) throws RemoteException;

    void onSessionStarted(ObjectWrapper session, String sessionId) throws RemoteException;

    void onSessionStarting(ObjectWrapper session) throws RemoteException;

    void onSessionSuspended(ObjectWrapper session, int reason) throws RemoteException;
}
