package cast.framework;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

/**
 * The events of a Cast session, as CastSessionProxy sends them and CastSessionStub receives them.
 */
public interface CastSession extends IInterface {
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String status, String sessionId, boolean launched) throws RemoteException;

    void onApplicationDisconnected(int statusCode) throws RemoteException;

    void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException;

    void onConnectionSuspended(int cause) throws RemoteException;

    void onRemoteMediaChanged(boolean flag, int value) throws RemoteException;

    void onSessionRestored(Bundle bundle) throws RemoteException;
}
