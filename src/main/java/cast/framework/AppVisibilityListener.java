/*
 * Callback contract for app background and foreground changes, plus a getter returning the
 * listener as an IObjectWrapper.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface AppVisibilityListener extends IInterface {
    IObjectWrapper getWrappedObject() throws RemoteException;

    void onAppEnteredBackground() throws RemoteException;

    void onAppEnteredForeground() throws RemoteException;
}
