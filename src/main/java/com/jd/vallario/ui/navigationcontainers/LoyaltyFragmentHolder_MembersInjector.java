package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class LoyaltyFragmentHolder_MembersInjector implements b_2<LoyaltyFragmentHolder> {
    /**
     * Writes straight into the public field, so customerRepository must stay visible to this
     * class.
     */
    public static void injectCustomerRepository(LoyaltyFragmentHolder loyaltyFragmentHolder, CustomerRepository customerRepository) {
        loyaltyFragmentHolder.customerRepository = customerRepository;
    }
}
