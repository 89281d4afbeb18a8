package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

public final class KlarnaInstorePaymentFragment_MembersInjector {
    /**
     * Direct field write, so customerRepository on the fragment must stay visible and non-final.
     */
    public static void injectCustomerRepository(KlarnaInstorePaymentFragment instance, CustomerRepository repository) {
        instance.customerRepositoryClean = repository;
    }
}
