package cast.framework;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Client side of the remote ICastContext. Each call goes out under the transaction code of its
 * method: 1 options, 3 add an app visibility listener, 5 session manager, 6 discovery manager.
 */
final class CastContextProxy extends com.google.android.gms.internal.cast.zza implements CastContext {

    CastContextProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ICastContext");
    }

    @Override
    public Bundle getOptions() throws RemoteException {
        Parcel reply = zzb(1, zza());
        Bundle options = (Bundle) com.google.android.gms.internal.cast.zzc.zza(reply, Bundle.CREATOR);
        reply.recycle();
        return options;
    }

    @Override
    public void addAppVisibilityListener(AppVisibilityListener appVisibilityListener) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.cast.zzc.zzf(data, appVisibilityListener);
        zzc(3, data);
    }

    @Override
    public SessionManager getSessionManager() throws RemoteException {
        Parcel reply = zzb(5, zza());
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.cast.framework.ISessionManager");
        return local instanceof SessionManager ? (SessionManager) local : new SessionManagerProxy(binder);
    }

    @Override
    public DiscoveryManager getDiscoveryManager() throws RemoteException {
        Parcel reply = zzb(6, zza());
        final IBinder binder = reply.readStrongBinder();
        reply.recycle();
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.cast.framework.IDiscoveryManager");
        if (local instanceof DiscoveryManager) {
            return (DiscoveryManager) local;
        }
        return new DiscoveryManagerProxy(binder);
    }

    /**
     * Client side of the remote IDiscoveryManager: code 5 hands back the wrapped manager.
     */
    static final class DiscoveryManagerProxy extends com.google.android.gms.internal.cast.zza implements DiscoveryManager {
        DiscoveryManagerProxy(IBinder binder) {
            super(binder, "com.google.android.gms.cast.framework.IDiscoveryManager");
        }

        @Override
        public IObjectWrapper getWrappedThis() throws RemoteException {
            Parcel reply = zzb(5, zza());
            IObjectWrapper wrapped = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
            reply.recycle();
            return wrapped;
        }
    }
}
