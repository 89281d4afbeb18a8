/*
 * Receiving side of SessionProvider: code 1 reads a session id, calls createSession and writes the
 * result with zzc.zzf; 2 returns isConnected, 3 returns getCategory as a string, and 4 returns a
 * fixed int. Other codes return false with no reply written.
 */
package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProviderStub extends com.google.android.gms.internal.cast.zzb implements SessionProvider {
    @Override // com.google.android.gms.internal.cast.zzb
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        return false;
                    }
                    reply.writeNoException();
                    reply.writeInt(12451000);
                    return true;
                }
                String category = getCategory();
                reply.writeNoException();
                // A null category is written as a null string.
                reply.writeString(category);
                return true;
            }
            boolean isConnected = isConnected();
            reply.writeNoException();
            // The boolean goes through zzc.zzc rather than a raw writeInt, matching how the
            // proxies write their flags.
            com.google.android.gms.internal.cast.zzc.zzc(reply, isConnected);
            return true;
        }
        String sessionId = data.readString();
        com.google.android.gms.internal.cast.zzc.zzb(data);
        IObjectWrapper session = createSession(sessionId);
        reply.writeNoException();
        com.google.android.gms.internal.cast.zzc.zzf(reply, session);
        return true;
    }

    public SessionProviderStub() {
        super("com.google.android.gms.cast.framework.ISessionProvider");
    }
}
