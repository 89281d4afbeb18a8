package cast.framework;

import android.os.Parcel;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public abstract class SessionManagerListenerStub extends com.google.android.gms.internal.cast.b0_2 implements SessionManagerListener {
    @Override // com.google.android.gms.internal.cast.b0_2
    protected final boolean i2(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Each case reads arguments in exactly the order the sender wrote them: the session binder
        // first, then any extra value. Reordering the reads would decode the wrong fields.
        switch (code) {
            case 1: {
                ObjectWrapper wrappedThis = getWrappedThis();
                reply.writeNoException();
                com.google.android.gms.internal.cast.s0_2.f(reply, wrappedThis);
                return true;
            }
            case 2: {
                // Codes 2 and 5 send only the session binder.
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionStarting(session);
                reply.writeNoException();
                return true;
            }
            case 3: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // Codes 3 and 7 share one layout: the session binder, then a session id string
                // that may be null.
                String sessionId = data.readString();
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionStarted(session, sessionId);
                reply.writeNoException();
                return true;
            }
            case 4: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // Codes 4, 6 and 9 share one layout: the session binder, then an int error.
                int error = data.readInt();
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionStartFailed(session, error);
                reply.writeNoException();
                return true;
            }
            case 5: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionEnding(session);
                reply.writeNoException();
                return true;
            }
            case 6: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int error = data.readInt();
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionResumeFailed(session, error);
                reply.writeNoException();
                return true;
            }
            case 7: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                String sessionId = data.readString();
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionResuming(session, sessionId);
                reply.writeNoException();
                return true;
            }
            case 8: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                boolean wasSuspended = com.google.android.gms.internal.cast.s0_2.g(data);
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionResumed(session, wasSuspended);
                reply.writeNoException();
                return true;
            }
            case 9: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                int error = data.readInt();
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionEnded(session, error);
                reply.writeNoException();
                return true;
            }
            case 10: {
                ObjectWrapper session = ObjectWrapper.Stub.asInterface(data.readStrongBinder());
                // Code 10 carries a suspension reason, not an error, though both are plain ints.
                int reason = data.readInt();
                com.google.android.gms.internal.cast.s0_2.b(data);
                onSessionSuspended(session, reason);
                reply.writeNoException();
                return true;
            }
            case 11:
                // Code 11 takes no arguments and answers with a fixed int; no listener method is
                // called.
                reply.writeNoException();
                reply.writeInt(12451000);
                return true;
            // Unknown codes return false, so the transaction is left unhandled here.
            default:
                return false;
        }
    }

    public SessionManagerListenerStub() {
        super("com.google.android.gms.cast.framework.ISessionManagerListener");
    }
}
