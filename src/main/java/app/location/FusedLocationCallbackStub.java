/*
 * Decodes incoming binder transactions for the fused-provider callback descriptor and forwards
 * each one to the matching FusedLocationCallback method, which subclasses implement.
 */
package app.location;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.location.zzg;

public abstract class FusedLocationCallbackStub extends BinderStub implements FusedLocationCallback {
	public FusedLocationCallbackStub() {
		super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}


	@Override
	protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		// Code 1 reads a zzg and delivers a status result. Code 2 carries no payload and signals
		// that a flush is complete. Any other code returns false as unhandled.
		if (code != 1) {
			if (code != 2) {
				return false;
			} else {
				this.onFlushComplete();
				return true;
			}
		} else {
			zzg stat = (zzg) ParcelUtils.readParcelable(data, zzg.CREATOR);
			ParcelUtils.enforceNoDataAvail(data);
			this.onStatusResult(stat);
			return true;
		}
	}
}
