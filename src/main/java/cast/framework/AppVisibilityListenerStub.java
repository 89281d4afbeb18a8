/*
 * Receiving side of AppVisibilityListener: zza maps an incoming code to one of the abstract
 * methods and writes the reply Parcel. Code 1 returns getWrappedObject's result, 2 calls the
 * background callback, 3 the foreground callback, and 4 answers with a fixed int without calling
 * any method.
 */
package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class AppVisibilityListenerStub extends com.google.android.gms.internal.cast.zzb implements AppVisibilityListener {
    @Override // com.google.android.gms.internal.cast.zzb
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes outside 1 to 4 return false, and nothing is written to reply for them.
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
                onAppEnteredForeground();
                reply.writeNoException();
                return true;
            }
            onAppEnteredBackground();
            reply.writeNoException();
            return true;
        }
        // Only code 1 reads no argument yet writes a payload, the wrapper through zzc.zzf.
        IObjectWrapper wrappedObject = getWrappedObject();
        reply.writeNoException();
        com.google.android.gms.internal.cast.zzc.zzf(reply, wrappedObject);
        return true;
    }

    public AppVisibilityListenerStub() {
        super("com.google.android.gms.cast.framework.IAppVisibilityListener");
    }
}
