package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Reads the location availability from the remote client. Holds no state, so INSTANCE is shared.
 */
final class GetLocationAvailabilityOp implements com.google.android.gms.common.api.internal.RemoteCall {
    static final GetLocationAvailabilityOp INSTANCE = new GetLocationAvailabilityOp();

    private GetLocationAvailabilityOp() {
    }

    @Override
    public void accept(Object remoteClient, Object completion) throws RemoteException {
        ((TaskCompletionSource) completion).setResult(((zzda) remoteClient).zzp());
    }
}
