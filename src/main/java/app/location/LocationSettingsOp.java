/*
 * Checks location settings by calling checkLocationSettings on the remote LocationService taken
 * from the zzda client. The result comes back through a SettingsResultCallback that wraps the task
 * completion source.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.location.zzda;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.location.LocationSettingsRequest;

public final class LocationSettingsOp implements com.google.android.gms.common.api.internal.RemoteCall {
	public final LocationSettingsRequest settingsRequest;

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException {
		LocationSettingsRequest request = this.settingsRequest;
		// Typed as BaseGmsClient so that getService() is available. Its result is cast to this
		// package's LocationService.
		BaseGmsClient locationClient = (zzda) remoteClient;
		TaskCompletionSource taskSource = (TaskCompletionSource) completion;
		// A null request fails here, when accept runs, not when the op is constructed.
		com.google.android.gms.common.internal.Preconditions.checkArgument(request != null, "locationSettingsRequest can't be null");
		((LocationService) locationClient.getService()).checkLocationSettings(request, new SettingsResultCallback(taskSource), null);
	}

	public LocationSettingsOp(LocationSettingsRequest settingsRequest) {
		this.settingsRequest = settingsRequest;
	}
}
