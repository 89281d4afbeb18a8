/*
 * Unpacks binder transactions for the geofencer-callbacks descriptor into calls on
 * GeofencerCallback. Each payload is read in a fixed field order.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class GeofencerCallbackStub extends BinderStub implements GeofencerCallback {
	public GeofencerCallbackStub() {
		super("com.google.android.gms.location.internal.IGeofencerCallbacks");
	}


	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Code 1 is an add result, code 2 a remove-by-id result and code 3 a remove-by-intent
		// result. Each reads the int status first, and any other code returns false.
		if (code != 1) {
			if (code != 2) {
				if (code != 3) {
					return false;
				} else {
					// For code 3 the second field is a PendingIntent parcelable rather than a
					// string array.
					int statusCode = data.readInt();
					PendingIntent intent = (PendingIntent) ParcelUtils.readParcelable(data, PendingIntent.CREATOR);
					ParcelUtils.enforceNoDataAvail(data);
					this.onRemoveByIntentResult(statusCode, intent);
					return true;
				}
			} else {
				int statusCode = data.readInt();
				String[] requestIds = data.createStringArray();
				ParcelUtils.enforceNoDataAvail(data);
				this.onRemoveByIdResult(statusCode, requestIds);
				return true;
			}
		} else {
			int statusCode = data.readInt();
			String[] requestIds = data.createStringArray();
			ParcelUtils.enforceNoDataAvail(data);
			this.onAddResult(statusCode, requestIds);
			return true;
		}
	}
}
