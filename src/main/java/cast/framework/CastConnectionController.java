/*
 * Remote-call contract for a cast connection: disconnect with an int reason, join or launch an
 * application by id, and send a string message on a namespace.
 */
package cast.framework;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;

public interface CastConnectionController extends IInterface {
    void disconnectWithReason(int reason) throws RemoteException;

    void joinApplication(String applicationId) throws RemoteException;

    void launchApplication(String applicationId, LaunchOptions launchOptions) throws RemoteException;

    void sendMessage(String namespace, String message) throws RemoteException;
}
