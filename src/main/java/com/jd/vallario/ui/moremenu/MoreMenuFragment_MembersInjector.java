package com.jd.vallario.ui.moremenu;

import com.vallario.domain.repositories.CustomerRepository;

/**
 * Writes the field directly, so customerRepository needs non-private access.
 */
public final class MoreMenuFragment_MembersInjector {
    public static void injectCustomerRepository(MoreMenuFragment moreMenuFragment, CustomerRepository customerRepository) {
        moreMenuFragment.customerRepositoryClean = customerRepository;
    }
}
