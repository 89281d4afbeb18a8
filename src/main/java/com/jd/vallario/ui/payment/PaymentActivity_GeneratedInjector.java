/*
 * Hilt_PaymentActivity casts its component to this interface to inject a PaymentActivity.
 */
package com.jd.vallario.ui.payment;

public interface PaymentActivity_GeneratedInjector {
    void injectPaymentActivity(PaymentActivity paymentActivity);
}
