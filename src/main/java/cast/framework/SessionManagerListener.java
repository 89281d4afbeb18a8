package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Session lifecycle callbacks dispatched by SessionManagerListenerStub. Each receives the session
 * as an IObjectWrapper from the remote side, and error and reason ints are passed through
 * unchanged.
 */
public interface SessionManagerListener extends IInterface {
    IObjectWrapper getWrappedThis() throws RemoteException;

    void onSessionEnded(IObjectWrapper session, int error) throws RemoteException;

    void onSessionEnding(IObjectWrapper session) throws RemoteException;

    void onSessionResumeFailed(IObjectWrapper session, int error) throws RemoteException;

    void onSessionResumed(IObjectWrapper session, boolean wasSuspended) throws RemoteException;

    void onSessionResuming(IObjectWrapper session, String sessionId) throws RemoteException;

    void onSessionStartFailed(IObjectWrapper session, int error) throws RemoteException;

    void onSessionStarted(IObjectWrapper session, String sessionId) throws RemoteException;

    void onSessionStarting(IObjectWrapper session) throws RemoteException;

    void onSessionSuspended(IObjectWrapper session, int reason) throws RemoteException;
}
