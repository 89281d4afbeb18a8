/*
 * Sending side of CastSession: each callback gets a fresh Parcel from zza, writes its arguments in
 * a fixed order and passes it to zzc with a code, returning nothing to the caller. Codes are 1 for
 * session restored, 2 connection suspended, 3 connection failed, 4 application connected, 5
 * application disconnected and 6 remote media changed.
 */
package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.ConnectionResult;

public final class CastSessionProxy extends com.google.android.gms.internal.cast.zza implements CastSession {
    @Override // cast.framework.CastSession
    public final void onApplicationConnected(ApplicationMetadata applicationMetadata, String status, String sessionId, boolean launched) throws RemoteException {
        Parcel data = zza();
        // Metadata, status, session id and then the launched flag are written in this order, and
        // the receiving side must read them in the same order.
        com.google.android.gms.internal.cast.zzc.zzd(data, applicationMetadata);
        data.writeString(status);
        data.writeString(sessionId);
        com.google.android.gms.internal.cast.zzc.zzc(data, launched);
        zzc(4, data);
    }

    @Override // cast.framework.CastSession
    public final void onApplicationDisconnected(int statusCode) throws RemoteException {
        Parcel data = zza();
        // statusCode is written as a raw int with no range check.
        data.writeInt(statusCode);
        zzc(5, data);
    }

    @Override // cast.framework.CastSession
    public final void onConnectionFailed(ConnectionResult connectionResult) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.cast.zzc.zzd(data, connectionResult);
        zzc(3, data);
    }

    @Override // cast.framework.CastSession
    public final void onConnectionSuspended(int cause) throws RemoteException {
        Parcel data = zza();
        data.writeInt(cause);
        zzc(2, data);
    }

    @Override // cast.framework.CastSession
    public final void onRemoteMediaChanged(boolean flag, int value) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.cast.zzc.zzc(data, flag);
        // The int argument is not sent; 0 is always written.
        data.writeInt(0);
        zzc(6, data);
    }

    @Override // cast.framework.CastSession
    public final void onSessionRestored(Bundle bundle) throws RemoteException {
        Parcel data = zza();
        // The bundle is not sent; null is always written.
        com.google.android.gms.internal.cast.zzc.zzd(data, null);
        zzc(1, data);
    }

    /**
     * Package-private; CastSessionStub.asInterface creates it for binders that are not an
     * in-process CastSession.
     */
    CastSessionProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastSession");
    }
}
