package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.CustomerRepository;

public final class LoyaltyFragmentHolder_MembersInjector {
    /**
     * Writes straight into the public field, so customerRepository must stay visible to this
     * class.
     */
    public static void injectCustomerRepository(LoyaltyFragmentHolder loyaltyFragmentHolder, CustomerRepository customerRepository) {
        loyaltyFragmentHolder.customerRepository = customerRepository;
    }
}
