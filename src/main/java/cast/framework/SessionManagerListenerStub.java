/*
 * Receiving side of SessionManagerListener: zza switches on the code, turns the session binder
 * into an IObjectWrapper with IObjectWrapper.Stub.asInterface, reads any extra argument, passes
 * data to zzc.zzb and calls the matching callback before writing a no-exception reply. Codes 2 to
 * 10 all begin with the session binder; code 1 instead returns getWrappedThis, and code 11 answers
 * with a fixed int.
 */
package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class SessionManagerListenerStub extends com.google.android.gms.internal.cast.zzb implements SessionManagerListener {
    @Override // com.google.android.gms.internal.cast.zzb
    protected final boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Code 1 takes no arguments and writes the wrapper into reply through zzc.zzf; only it
            // and code 11 put a payload after the no-exception marker.
            case 1: {
                IObjectWrapper wrappedThis = getWrappedThis();
                reply.writeNoException();
                com.google.android.gms.internal.cast.zzc.zzf(reply, wrappedThis);
                return true;
            }
            case 2: {
                // The session binder is always read before any extra argument, so the sender must
                // write the session first.
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionStarting(session);
                reply.writeNoException();
                return true;
            }
            // A started session carries a session id string, the same shape as code 7 for a
            // resuming one.
            case 3: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String sessionId = data.readString();
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionStarted(session, sessionId);
                reply.writeNoException();
                return true;
            }
            // Start failures here, resume failures in code 6 and session endings in code 9 all
            // carry an int error read right after the session and passed on unchanged.
            case 4: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int error = data.readInt();
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionStartFailed(session, error);
                reply.writeNoException();
                return true;
            }
            case 5: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionEnding(session);
                reply.writeNoException();
                return true;
            }
            case 6: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int error = data.readInt();
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionResumeFailed(session, error);
                reply.writeNoException();
                return true;
            }
            case 7: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String sessionId = data.readString();
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionResuming(session, sessionId);
                reply.writeNoException();
                return true;
            }
            // wasSuspended is read with zzc.zzg, the same boolean reader SessionProxyStub uses for
            // its foreground flag.
            case 8: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                boolean wasSuspended = com.google.android.gms.internal.cast.zzc.zzg(data);
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionResumed(session, wasSuspended);
                reply.writeNoException();
                return true;
            }
            case 9: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int error = data.readInt();
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionEnded(session, error);
                reply.writeNoException();
                return true;
            }
            // The suspension reason is read as a plain int and passed through without checking its
            // range.
            case 10: {
                IObjectWrapper session = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int reason = data.readInt();
                com.google.android.gms.internal.cast.zzc.zzb(data);
                onSessionSuspended(session, reason);
                reply.writeNoException();
                return true;
            }
            // Answers with the same fixed int as the other stubs in this package, without calling
            // any callback.
            case 11:
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            // Returning false leaves reply empty for any code outside 1 to 11.
            default:
                return false;
        }
    }

    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }
}
