/*
 * Remote-call contract for one session's lifecycle: initialize, start, resume, attach and end each
 * take a Bundle, plus a foreground flag, a long timestamp and the session as an IObjectWrapper.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface SessionProxy extends IInterface {
    long getTimestamp() throws RemoteException;

    IObjectWrapper getWrappedSession() throws RemoteException;

    void onAttachSession(Bundle bundle) throws RemoteException;

    void onEndSession(Bundle bundle) throws RemoteException;

    void onInitialize(Bundle bundle) throws RemoteException;

    void onResumeSession(Bundle bundle) throws RemoteException;

    void onStartSession(Bundle bundle) throws RemoteException;

    void setForeground(boolean foreground) throws RemoteException;
}
