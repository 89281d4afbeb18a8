package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

public final class KlarnaInstoreActivity_MembersInjector {
    /**
     * Assigns the field directly, so customerRepository must stay visible and non-final.
     */
    public static void injectRepository(KlarnaInstoreActivity instance, CustomerRepository repository) {
        instance.customerRepositoryClean = repository;
    }
}
