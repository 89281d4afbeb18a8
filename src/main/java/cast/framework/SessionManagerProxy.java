package cast.framework;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

/**
 * Client side of the remote session manager. Each method writes its arguments in a fixed order
 * under a fixed transaction code, and both must match the receiving side.
 */
public final class SessionManagerProxy extends com.google.android.gms.internal.cast.a_2 implements SessionManager {
    @Override // cast.framework.SessionManager
    public final ObjectWrapper getWrappedContext() throws RemoteException {
        // Code 1 takes no arguments. The reply is recycled only after the binder has been read
        // from it.
        Parcel reply = U2(1, i2());
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override // cast.framework.SessionManager
    public final void addSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = i2();
        com.google.android.gms.internal.cast.s0_2.f(data, sessionManagerListener);
        // Add uses code 3 and remove uses code 2, which is not declaration order. Swapping them
        // would reverse the effect.
        V2(3, data);
    }

    @Override // cast.framework.SessionManager
    public final void removeSessionManagerListener(SessionManagerListener sessionManagerListener) throws RemoteException {
        Parcel data = i2();
        com.google.android.gms.internal.cast.s0_2.f(data, sessionManagerListener);
        V2(2, data);
    }

    @Override // cast.framework.SessionManager
    public final void addSessionProvider(SessionProviderHandle sessionProviderHandle) throws RemoteException {
        Parcel data = i2();
        com.google.android.gms.internal.cast.s0_2.f(data, sessionProviderHandle);
        V2(4, data);
    }

    @Override // cast.framework.SessionManager
    public final void removeSessionProvider(SessionProviderHandle sessionProviderHandle) throws RemoteException {
        Parcel data = i2();
        com.google.android.gms.internal.cast.s0_2.f(data, sessionProviderHandle);
        V2(5, data);
    }

    @Override // cast.framework.SessionManager
    public final void setDiscoveryState(boolean enabled, boolean active) throws RemoteException {
        Parcel data = i2();
        // The first flag is always sent as true.
        com.google.android.gms.internal.cast.s0_2.c(data, true);
        com.google.android.gms.internal.cast.s0_2.c(data, active);
        V2(6, data);
    }

    @Override // cast.framework.SessionManager
    public final ObjectWrapper getWrappedApplicationContext() throws RemoteException {
        // Same reply handling as getWrappedContext, but under code 7.
        Parcel reply = U2(7, i2());
        ObjectWrapper result = ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    /**
     * The descriptor must equal the remote interface's descriptor string exactly.
     */
    SessionManagerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.cast.framework.ISessionManager");
    }
}
