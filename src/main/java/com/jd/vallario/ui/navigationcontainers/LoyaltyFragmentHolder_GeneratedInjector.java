/*
 * Interface the Hilt component is cast to in order to inject a LoyaltyFragmentHolder.
 */
package com.jd.vallario.ui.navigationcontainers;

public interface LoyaltyFragmentHolder_GeneratedInjector {
    void injectLoyaltyFragmentHolder(LoyaltyFragmentHolder loyaltyFragmentHolder);
}
