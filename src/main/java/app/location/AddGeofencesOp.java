/*
 * Carries a geofencing request and its PendingIntent until the API runtime calls accept with a
 * connected zzda client and a task completion source. accept hands both stored values and the
 * completion source to zzq.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AddGeofencesOp implements com.google.android.gms.common.api.internal.RemoteCall {
	public final GeofencingRequest geofencingRequest;
	public final PendingIntent pendingIntent;

	public AddGeofencesOp(GeofencingRequest geofencingRequest, PendingIntent pendingIntent) {
		this.geofencingRequest = geofencingRequest;
		this.pendingIntent = pendingIntent;
	}

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException {
		((zzda) remoteClient).zzq(this.geofencingRequest, this.pendingIntent, (TaskCompletionSource) completion);
	}
}
