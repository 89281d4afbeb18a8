/*
 * Receiving side of SessionProxy: zza switches on the code, reads a Bundle through Bundle.CREATOR
 * or a boolean through zzc.zzg where the call has one, passes data to zzc.zzb, then calls the
 * method and writes a no-exception reply. Codes 1 and 5 return the session wrapper and the
 * timestamp, and 6 returns a fixed int. Bundle codes are not contiguous: 2 initialize, 3 attach, 7
 * resume, 8 start and 9 end, with 4 for the foreground flag.
 */
package cast.framework;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionProxyStub extends com.google.android.gms.internal.cast.zzb implements SessionProxy {
    @Override // com.google.android.gms.internal.cast.zzb
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1: {
                IObjectWrapper wrappedSession = getWrappedSession();
                reply.writeNoException();
                com.google.android.gms.internal.cast.zzc.zzf(reply, wrappedSession);
                return true;
            }
            case 2: {
                // Every Bundle case uses the same three steps, so only the method called tells
                // codes 2, 3, 7, 8 and 9 apart; keep each code paired with its method when
                // editing.
                Bundle bundle = (Bundle) com.google.android.gms.internal.cast.zzc.zza(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onInitialize(bundle);
                reply.writeNoException();
                return true;
            }
            case 3: {
                Bundle bundle = (Bundle) com.google.android.gms.internal.cast.zzc.zza(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onAttachSession(bundle);
                reply.writeNoException();
                return true;
            }
            case 4: {
                // The foreground flag is read with zzc.zzg, the boolean reader also used by
                // SessionManagerListenerStub.
                boolean foreground = com.google.android.gms.internal.cast.zzc.zzg(data);
                com.google.android.gms.internal.cast.zzc.zzb(data);
                setForeground(foreground);
                reply.writeNoException();
                return true;
            }
            case 5: {
                long timestamp = getTimestamp();
                reply.writeNoException();
                // The timestamp goes back as a full 64-bit long through writeLong, not as an int.
                reply.writeLong(timestamp);
                return true;
            }
            case 6:
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            case 7: {
                Bundle bundle = (Bundle) com.google.android.gms.internal.cast.zzc.zza(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onResumeSession(bundle);
                reply.writeNoException();
                return true;
            }
            case 8: {
                Bundle bundle = (Bundle) com.google.android.gms.internal.cast.zzc.zza(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onStartSession(bundle);
                reply.writeNoException();
                return true;
            }
            case 9: {
                Bundle bundle = (Bundle) com.google.android.gms.internal.cast.zzc.zza(data, Bundle.CREATOR);
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onEndSession(bundle);
                reply.writeNoException();
                return true;
            }
            // Unknown codes return false and leave reply empty.
            default:
                return false;
        }
    }

    public SessionProxyStub() {
        super("com.google.android.gms.cast.framework.ISessionProxy");
    }
}
