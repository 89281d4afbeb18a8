/*
 * Makes InstoreFilter Parcelable by writing its single nullable clientId string and reading it
 * back through CREATOR.
 */
package com.jd.vallario.ui.instoremode

import android.os.Parcel
import android.os.Parcelable

data class InstoreFilter(val clientId: String?) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads back the one string that writeToParcel wrote; a null clientId comes
     * back as null.
     */
    companion object CREATOR : Parcelable.Creator<InstoreFilter> {
        override fun createFromParcel(parcel: Parcel): InstoreFilter {
            return InstoreFilter(parcel.readString())
        }

        override fun newArray(size: Int): Array<InstoreFilter?> {
            return arrayOfNulls(size)
        }
    }
}
