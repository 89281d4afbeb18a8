package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class HomeFragmentHolder_MembersInjector implements b_2<HomeFragmentHolder> {
    /**
     * Writes straight into the public field, so that field must stay visible to this class.
     */
    public static void injectCustomerRepository(HomeFragmentHolder homeFragmentHolder, CustomerRepository customerRepository) {
        homeFragmentHolder.customerRepository = customerRepository;
    }
}
