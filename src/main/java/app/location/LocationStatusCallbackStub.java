/*
 * Decodes transactions for the location-status callback descriptor. Only code 1 is handled, and
 * other codes return false.
 */
package app.location;

import android.location.Location;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class LocationStatusCallbackStub extends BinderStub implements LocationStatusCallback {
	public LocationStatusCallbackStub() {
		super("com.google.android.gms.location.internal.ILocationStatusCallback");
	}


	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code == 1) {
			// The fields are read in a fixed order, Status then Location, and swapping these reads
			// would misparse the parcel.
			Status status = (Status) ParcelUtils.readParcelable(data, Status.CREATOR);
			Location location = (Location) ParcelUtils.readParcelable(data, Location.CREATOR);
			ParcelUtils.enforceNoDataAvail(data);
			this.onLocationStatus(status, location);
			return true;
		} else {
			return false;
		}
	}
}
