package app.location;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the values of binder calls the way AIDL writes them.
 */
final class ParcelUtils {

    private ParcelUtils() {
    }

    /**
     * A 0 marker stands for null; otherwise the creator reads the object that follows.
     */
    static Parcelable readParcelable(Parcel parcel, Parcelable.Creator creator) {
        return parcel.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(parcel);
    }

    /**
     * Fails when the caller wrote more than the call reads.
     */
    static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }
}
