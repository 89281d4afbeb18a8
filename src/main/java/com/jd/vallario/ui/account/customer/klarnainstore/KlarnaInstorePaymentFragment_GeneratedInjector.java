/*
 * Hilt_KlarnaInstorePaymentFragment casts its component to this to inject the fragment.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

public interface KlarnaInstorePaymentFragment_GeneratedInjector {
    void injectKlarnaInstorePaymentFragment(KlarnaInstorePaymentFragment klarnaInstorePaymentFragment);
}
