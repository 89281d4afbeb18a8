/*
 * Receiving side of CastConnectionController: zza reads each code's arguments from data in the
 * order they were written, passes data to zzc.zzb, calls the matching method, then writes a
 * no-exception reply. Code 1 sends a message, 2 launches, 3 joins, 4 disconnects and 5 returns a
 * fixed int without calling any method.
 */
package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.cast.LaunchOptions;

public abstract class CastConnectionControllerStub extends com.google.android.gms.internal.cast.zzb implements CastConnectionController {
    @Override // com.google.android.gms.internal.cast.zzb
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Any code other than 1 to 5 returns false with nothing written to reply.
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    if (code != 4) {
                        if (code != 5) {
                            return false;
                        }
                        reply.writeNoException();
                        reply.writeInt(12451000);
                        return true;
                    }
                    int reason = data.readInt();
                    com.google.android.gms.internal.cast.zzc.zzb(data);
                    disconnectWithReason(reason);
                    reply.writeNoException();
                    return true;
                }
                String applicationId = data.readString();
                com.google.android.gms.internal.cast.zzc.zzb(data);
                joinApplication(applicationId);
                reply.writeNoException();
                return true;
            }
            String applicationId = data.readString();
            // LaunchOptions is read through its CREATOR after the id string, so the sender must
            // write the id first.
            LaunchOptions launchOptions = (LaunchOptions) com.google.android.gms.internal.cast.zzc.zza(data, LaunchOptions.CREATOR);
            com.google.android.gms.internal.cast.zzc.zzb(data);
            launchApplication(applicationId, launchOptions);
            reply.writeNoException();
            return true;
        }
        // Namespace is read before message; swapping the two reads would swap the arguments passed
        // to sendMessage.
        String namespace = data.readString();
        String message = data.readString();
        com.google.android.gms.internal.cast.zzc.zzb(data);
        sendMessage(namespace, message);
        reply.writeNoException();
        return true;
    }

    public CastConnectionControllerStub() {
        super("com.google.android.gms.cast.framework.ICastConnectionController");
    }
}
