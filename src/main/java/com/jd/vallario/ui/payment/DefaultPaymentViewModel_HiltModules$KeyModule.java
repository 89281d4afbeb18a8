/*
 * Returns DefaultPaymentViewModel's fully qualified class name as a constant key string.
 */
package com.jd.vallario.ui.payment;

public final class DefaultPaymentViewModel_HiltModules$KeyModule {

    public static String provide() {
        return "com.jd.vallario.ui.payment.DefaultPaymentViewModel";
    }
}
