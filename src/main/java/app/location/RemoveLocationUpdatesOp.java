/*
 * Stops PendingIntent-based updates by passing the stored intent and the task completion source to
 * zzda.zzD, with null as the third argument.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveLocationUpdatesOp implements com.google.android.gms.common.api.internal.RemoteCall
{
	public final PendingIntent pendingIntent;
	
	public RemoveLocationUpdatesOp(PendingIntent pendingIntent)
	{
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException
	{
		zzda locationClient = (zzda) remoteClient;
		TaskCompletionSource taskSource = (TaskCompletionSource) completion;
		com.google.android.gms.common.api.Api api = FusedLocationClient.API;
		locationClient.zzD(this.pendingIntent, taskSource, null);
	}
}
