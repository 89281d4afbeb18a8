/*
 * Keeps a listener registration and a LocationRequest until the remote call runs, then passes both
 * with the task's completion source to the location client's zzu.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Requests location updates for a registered listener callback.
 */
final class RequestListenerUpdatesOp implements com.google.android.gms.common.api.internal.RemoteCall {
    private final ListenerRegistration registration;
    private final LocationRequest request;

    RequestListenerUpdatesOp(ListenerRegistration registration, LocationRequest request) {
        this.registration = registration;
        this.request = request;
    }

    /**
     * No result is set here; the completion source goes to zzu unchanged, as in the pending-intent
     * request op.
     */
    @Override
    public void accept(Object remoteClient, Object completion) throws RemoteException {
        ((zzda) remoteClient).zzu(registration, request, (TaskCompletionSource) completion);
    }
}
