/*
 * Carries everything the payment screen needs across Android component boundaries as a Parcelable,
 * including the Adyen method and stored method objects.
 */
package com.jd.vallario.ui.payment

import android.os.Parcel
import android.os.Parcelable

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

data class PaymentDataModel(
    val clientKey: String?,
    val baseURL: String,
    val paymentMethod: PaymentMethod?,
    val paymentMethodType: String?,
    val paymentMethodName: String?,
    val paymentId: String?,
    val storedPaymentMethod: StoredPaymentMethod?,
    val paymentMethodNumber: Int
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts every later field. baseURL is non-null, so its read is forced with `!!`.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readParcelable(PaymentDataModel::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(PaymentDataModel::class.java.classLoader),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(clientKey)
        parcel.writeString(baseURL)
        parcel.writeParcelable(paymentMethod, flags)
        parcel.writeString(paymentMethodType)
        parcel.writeString(paymentMethodName)
        parcel.writeString(paymentId)
        parcel.writeParcelable(storedPaymentMethod, flags)
        parcel.writeInt(paymentMethodNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the creator by the name CREATOR, so the companion keeps that name to
     * rebuild instances through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PaymentDataModel> {
        override fun createFromParcel(parcel: Parcel): PaymentDataModel {
            return PaymentDataModel(parcel)
        }

        override fun newArray(size: Int): Array<PaymentDataModel?> {
            return arrayOfNulls(size)
        }
    }

}
