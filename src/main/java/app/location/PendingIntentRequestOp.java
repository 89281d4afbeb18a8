/*
 * Packages a PendingIntent and a LocationRequest until the remote call runs, then hands both, with
 * the task's completion source, to the location client's zzw.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Requests location updates delivered to a PendingIntent.
 */
final class PendingIntentRequestOp implements com.google.android.gms.common.api.internal.RemoteCall {
    private final PendingIntent pendingIntent;
    private final LocationRequest request;

    PendingIntentRequestOp(PendingIntent pendingIntent, LocationRequest request) {
        this.pendingIntent = pendingIntent;
        this.request = request;
    }

    /**
     * Nothing is set on the completion source here; it is passed on to zzw unchanged along with
     * the stored arguments.
     */
    @Override
    public void accept(Object remoteClient, Object completion) throws RemoteException {
        ((zzda) remoteClient).zzw(pendingIntent, request, (TaskCompletionSource) completion);
    }
}
