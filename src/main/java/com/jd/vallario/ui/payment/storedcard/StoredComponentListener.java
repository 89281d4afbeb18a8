/*
 * Callbacks for a payment choice: one method for a new Adyen PaymentMethod and one for a
 * StoredPaymentMethod, each passing three extra strings.
 */
package com.jd.vallario.ui.payment.storedcard;

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod;
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod;

public interface StoredComponentListener {
    void onPaymentMethodSelected(String str, String str2, PaymentMethod paymentMethod, String str3);

    void onStoredPaymentMethodSelected(String str, String str2, StoredPaymentMethod storedPaymentMethod, String str3);
}
