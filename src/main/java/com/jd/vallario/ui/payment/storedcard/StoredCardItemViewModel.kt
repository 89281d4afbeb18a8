/*
 * Copies one stored card into observables for the item layout, once at construction. Expiry is
 * month and year joined by a slash, and the label is brand plus last four, such as "mc (4321)".
 */
package com.jd.vallario.ui.payment.storedcard

import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod

class StoredCardItemViewModel(storedPaymentMethod: StoredPaymentMethod) : ViewModel() {

    val holderName = ObservableField<String>("")
    val expiry = ObservableField<String>("")
    val cardLabel = ObservableField<String>("")

    init {
        // Update observables with data
        holderName.set(storedPaymentMethod.holderName)
        expiry.set("${storedPaymentMethod.expiryMonth}/${storedPaymentMethod.expiryYear}")
        cardLabel.set("${storedPaymentMethod.brand} (${storedPaymentMethod.lastFour})")
    }
}
