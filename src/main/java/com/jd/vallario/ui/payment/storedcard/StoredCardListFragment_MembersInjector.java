package com.jd.vallario.ui.payment.storedcard;

import com.vallario.domain.repositories.CustomerRepository;


public final class StoredCardListFragment_MembersInjector {
    /**
     * Writes straight into the field, so customerRepository must stay visible to this package.
     */
    public static void injectCustomerRepository(StoredCardListFragment storedCardListFragment, CustomerRepository customerRepository) {
        storedCardListFragment.customerRepositoryClean = customerRepository;
    }
}
