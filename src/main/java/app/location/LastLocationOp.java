package app.location;

import android.os.RemoteException;

import com.google.android.gms.location.LastLocationRequest;

/**
 * Holds no state, so the single INSTANCE is shared by every last-location read. The private
 * constructor keeps it the only one.
 */
public final class LastLocationOp implements com.google.android.gms.common.api.internal.q_2
{
	public static final LastLocationOp INSTANCE = new LastLocationOp();

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException
	{
		com.google.android.gms.internal.location.j_2 locationClient = (com.google.android.gms.internal.location.j_2) remoteClient;
		db.j_2 taskSource = (db.j_2) completion;
		// A new LastLocationRequest is built on each call. The completion is passed on as the task
		// source.
		locationClient.j(new LastLocationRequest.a_2().a(), taskSource);
	}
	
	private LastLocationOp() { /* do nothing */ }
}
