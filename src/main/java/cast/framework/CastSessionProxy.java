package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

/**
 * Sends session events to the remote ICastSession. Transaction codes are not in method order, so
 * each must stay paired with its method.
 */
public final class CastSessionProxy extends com.google.android.gms.internal.cast.a_2 implements CastSession {
    @Override // cast.framework.CastSession
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String status, String sessionId, boolean launched) throws RemoteException {
        // Arguments go out as metadata, status, session id, then the launched flag, and the
        // receiver reads them in this order.
        Parcel data = i2();
        com.google.android.gms.internal.cast.s0_2.d(data, applicationMetadata);
        data.writeString(status);
        data.writeString(sessionId);
        com.google.android.gms.internal.cast.s0_2.c(data, launched);
        V2(4, data);
    }

    @Override // cast.framework.CastSession
    public final void onApplicationDisconnected(int statusCode) throws RemoteException {
        Parcel data = i2();
        data.writeInt(statusCode);
        V2(5, data);
    }

    @Override // cast.framework.CastSession
    public final void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
        Parcel data = i2();
        com.google.android.gms.internal.cast.s0_2.d(data, connectionResult);
        // Code 3 carries the failure result, while code 2 below carries the suspension cause; do
        // not swap them.
        V2(3, data);
    }

    @Override // cast.framework.CastSession
    public final void onConnectionSuspended(int cause) throws RemoteException {
        Parcel data = i2();
        data.writeInt(cause);
        V2(2, data);
    }

    @Override // cast.framework.CastSession
    public final void onRemoteMediaChanged(boolean flag, int value) throws RemoteException {
        Parcel data = i2();
        com.google.android.gms.internal.cast.s0_2.c(data, flag);
        // The int argument is not sent; 0 is always written.
        data.writeInt(0);
        V2(6, data);
    }

    @Override // cast.framework.CastSession
    public final void onSessionRestored(Bundle bundle) throws RemoteException {
        Parcel data = i2();
        // The bundle is not sent; null is always written.
        com.google.android.gms.internal.cast.s0_2.d(data, null);
        V2(1, data);
    }

    /**
     * The descriptor must exactly match the remote ICastSession descriptor.
     */
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }
}
