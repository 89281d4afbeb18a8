package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

/**
 * Stops updates registered with the given PendingIntent.
 */
public final class RemoveLocationUpdatesOp implements com.google.android.gms.common.api.internal.q_2
{
	public final PendingIntent pendingIntent;
	
	public RemoveLocationUpdatesOp(PendingIntent pendingIntent)
	{
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException
	{
		PendingIntent intent = this.pendingIntent;
		com.google.android.gms.internal.location.j_2 locationClient = (com.google.android.gms.internal.location.j_2) remoteClient;
		db.j_2 taskSource = (db.j_2) completion;
		com.google.android.gms.common.api.a_2 api = FusedLocationClient.API;
		// Only the intent and completion are supplied; the third argument is always null.
		locationClient.f(intent, taskSource, null);
	}
}
