/*
 * Shared, stateless remote call that asks zzda.zzt for the last location. FusedLocationClient uses
 * it for getLastLocation() with no arguments.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationOp implements com.google.android.gms.common.api.internal.RemoteCall
{
	public static final LastLocationOp INSTANCE = new LastLocationOp();

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException
	{
		zzda locationClient = (zzda) remoteClient;
		TaskCompletionSource taskSource = (TaskCompletionSource) completion;
		// A new default request is built on each call, so the single instance holds no per-call
		// state.
		locationClient.zzt(new LastLocationRequest.Builder().build(), taskSource);
	}
	
	private LastLocationOp() { /* do nothing */ }
}
