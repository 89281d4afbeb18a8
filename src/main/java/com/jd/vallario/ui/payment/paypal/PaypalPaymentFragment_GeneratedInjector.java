/*
 * Hilt_PaypalPaymentFragment casts its component to this interface to inject a
 * PaypalPaymentFragment.
 */
package com.jd.vallario.ui.payment.paypal;

public interface PaypalPaymentFragment_GeneratedInjector {
    void injectPaypalPaymentFragment(PaypalPaymentFragment paypalPaymentFragment);
}
