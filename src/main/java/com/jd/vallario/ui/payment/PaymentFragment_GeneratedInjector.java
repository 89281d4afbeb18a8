/*
 * Hilt_PaymentFragment casts its component to this interface to inject a PaymentFragment.
 */
package com.jd.vallario.ui.payment;

public interface PaymentFragment_GeneratedInjector {
    void injectPaymentFragment(PaymentFragment paymentFragment);
}
