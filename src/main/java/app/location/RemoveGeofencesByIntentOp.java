package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

/**
 * Removes geofences registered with the given PendingIntent. The intent is passed to m unchanged.
 */
public final class RemoveGeofencesByIntentOp implements com.google.android.gms.common.api.internal.q_2 {
	public final PendingIntent pendingIntent;

	public RemoveGeofencesByIntentOp(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException {
		PendingIntent intent = this.pendingIntent;
		((com.google.android.gms.internal.location.j_2) remoteClient).m(intent, (db.j_2) completion);
	}
}
