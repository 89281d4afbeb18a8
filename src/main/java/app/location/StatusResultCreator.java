package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzg;

/**
 * Builds zzg from a parcel of numbered fields.
 */
public final class StatusResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = y9.a_2.E(parcel);
		Status status = null;

		// Fields may come in any order. Only field 1 is kept as the Status, and a repeated field 1
		// keeps the last value. If field 1 is absent, zzg gets a null status.
		while(parcel.dataPosition() < end) {
			int header = y9.a_2.v(parcel);
			if (y9.a_2.n(header) != 1) {
				y9.a_2.D(parcel, header);
			} else {
				status = y9.a_2.g(parcel, header, Status.CREATOR);
			}
		}

		y9.a_2.m(parcel, end);
		return new zzg(status);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzg[size];
	}
}
