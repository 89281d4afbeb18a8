/*
 * Returns PaypalPaymentsViewModel's fully qualified class name as a constant view-model key
 * string.
 */
package com.jd.vallario.ui.payment.paypal;

public final class PaypalPaymentsViewModel_HiltModules$KeyModule {

    public static String provide() {
        return "com.jd.vallario.ui.payment.paypal.PaypalPaymentsViewModel";
    }
}
