package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.internal.c_2;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Checks location settings through the remote service and reports the outcome via
 * SettingsResultCallback.
 */
public final class LocationSettingsOp implements com.google.android.gms.common.api.internal.q_2 {
	public final LocationSettingsRequest settingsRequest;

	@Override
	public final void accept(Object remoteClient, Object completion) throws RemoteException {
		LocationSettingsRequest request = this.settingsRequest;
		c_2 locationClient = (com.google.android.gms.internal.location.j_2) remoteClient;
		db.j_2 taskSource = (db.j_2) completion;
		// Runs before getService, so a null request never reaches the remote call.
		com.google.android.gms.common.internal.l_2.b(request != null, "locationSettingsRequest can't be null");
		((LocationService) locationClient.getService()).checkLocationSettings(request, new SettingsResultCallback(taskSource), null);
	}

	public LocationSettingsOp(LocationSettingsRequest settingsRequest) {
		this.settingsRequest = settingsRequest;
	}
}
