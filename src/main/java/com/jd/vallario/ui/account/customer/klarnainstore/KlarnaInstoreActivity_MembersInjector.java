package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

import kv.MembersInjector;

public final class KlarnaInstoreActivity_MembersInjector implements MembersInjector<KlarnaInstoreActivity> {
    /**
     * Assigns the field directly, so customerRepository must stay visible and non-final.
     */
    public static void injectRepository(KlarnaInstoreActivity instance, CustomerRepository repository) {
        instance.customerRepository = repository;
    }
}
