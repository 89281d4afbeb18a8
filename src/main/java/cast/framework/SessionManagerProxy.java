/*
 * Sending side of SessionManager: each method gets a Parcel from zza, writes its arguments and
 * passes it with a code to zzc or zzb. The two getters use zzb, read a strong binder from the
 * returned Parcel, convert it with IObjectWrapper.Stub.asInterface and recycle that Parcel before
 * returning. Codes are 1 context, 2 remove listener, 3 add listener, 4 add provider, 5 remove
 * provider, 6 discovery state and 7 application context.
 */
package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class SessionManagerProxy extends com.google.android.gms.internal.cast.zza implements SessionManager {
    @Override // cast.framework.SessionManager
    public final IObjectWrapper getWrappedContext() throws RemoteException {
        Parcel reply = zzb(1, zza());
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The binder is taken out before recycle, because a recycled Parcel must not be read
        // again.
        reply.recycle();
        return result;
    }

    @Override // cast.framework.SessionManager
    public final void addSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = zza();
        // Listener and provider objects go through zzc.zzf, the same helper the stubs use to write
        // IObjectWrapper replies.
        com.google.android.gms.internal.cast.zzc.zzf(data, sessionManagerListener);
        zzc(3, data);
    }

    @Override // cast.framework.SessionManager
    public final void removeSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.cast.zzc.zzf(data, sessionManagerListener);
        zzc(2, data);
    }

    @Override // cast.framework.SessionManager
    public final void addSessionProvider(SessionProvider sessionProvider) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.cast.zzc.zzf(data, sessionProvider);
        zzc(4, data);
    }

    @Override // cast.framework.SessionManager
    public final void removeSessionProvider(SessionProvider sessionProvider) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.cast.zzc.zzf(data, sessionProvider);
        zzc(5, data);
    }

    @Override // cast.framework.SessionManager
    public final void setDiscoveryState(boolean enabled, boolean active) throws RemoteException {
        Parcel data = zza();
        // enabled is written before active, and the receiving side must read them in that order.
        com.google.android.gms.internal.cast.zzc.zzc(data, enabled);
        com.google.android.gms.internal.cast.zzc.zzc(data, active);
        zzc(6, data);
    }

    @Override // cast.framework.SessionManager
    public final IObjectWrapper getWrappedApplicationContext() throws RemoteException {
        Parcel reply = zzb(7, zza());
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }
}
