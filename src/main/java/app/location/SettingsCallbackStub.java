/*
 * Decodes transactions for the settings-callbacks descriptor. Code 1 reads a
 * LocationSettingsResult and passes it to onResult, and other codes return false.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.location.LocationSettingsResult;

public abstract class SettingsCallbackStub extends BinderStub implements SettingsCallback {
	public SettingsCallbackStub() {
		super("com.google.android.gms.location.internal.ISettingsCallbacks");
	}


	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		if (code == 1) {
			LocationSettingsResult result = (LocationSettingsResult) ParcelUtils.readParcelable(data, LocationSettingsResult.CREATOR);
			ParcelUtils.enforceNoDataAvail(data);
			this.onResult(result);
			return true;
		} else {
			return false;
		}
	}
}
