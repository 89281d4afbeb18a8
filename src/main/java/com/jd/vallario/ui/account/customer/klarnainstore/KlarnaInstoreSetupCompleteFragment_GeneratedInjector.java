/*
 * Hilt_KlarnaInstoreSetupCompleteFragment casts its component to this type to inject the fragment.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

public interface KlarnaInstoreSetupCompleteFragment_GeneratedInjector {
    void injectKlarnaInstoreSetupCompleteFragment(KlarnaInstoreSetupCompleteFragment klarnaInstoreSetupCompleteFragment);
}
