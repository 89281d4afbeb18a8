package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/**
 * Callbacks delivered by AppVisibilityListenerStub for transaction codes 1 to 3.
 */
public interface AppVisibilityListener extends IInterface {
    ObjectWrapper getWrappedObject() throws RemoteException;

    void onAppEnteredBackground() throws RemoteException;

    void onAppEnteredForeground() throws RemoteException;
}
