/*
 * Parcelable creator that rebuilds a zzg from a safe-parcel object holding a Status.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.internal.location.zzg;

public final class StatusResultCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		int end = SafeParcelReader.validateObjectHeader(parcel);
		Status status = null;

		// Walks the fields until the object's end. Field id 1 is the Status and any other id is
		// skipped, so a parcel without field 1 yields a zzg with a null Status.
		while(parcel.dataPosition() < end) {
			int header = SafeParcelReader.readHeader(parcel);
			if (SafeParcelReader.getFieldId(header) != 1) {
				SafeParcelReader.skipUnknownField(parcel, header);
			} else {
				status = SafeParcelReader.createParcelable(parcel, header, Status.CREATOR);
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, end);
		return new zzg(status);
	}

	@Override
	public final Object[] newArray(int size) {
		return new zzg[size];
	}
}
