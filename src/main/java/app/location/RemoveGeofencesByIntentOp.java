package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Removes geofences registered with the given PendingIntent. The intent is passed to zzx unchanged.
 */
public final class RemoveGeofencesByIntentOp implements com.google.android.gms.common.api.internal.RemoteCall {
	public final PendingIntent pendingIntent;

	public RemoveGeofencesByIntentOp(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException {
		((zzda) remoteClient).zzx(this.pendingIntent, (TaskCompletionSource) completion);
	}
}
