package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

public final class KlarnaInstoreSetupCompleteFragment_MembersInjector {
    /**
     * Direct field write, so customerRepository on this fragment must stay visible and non-final.
     */
    public static void injectCustomerRepository(KlarnaInstoreSetupCompleteFragment instance, CustomerRepository repository) {
        instance.customerRepositoryClean = repository;
    }
}
