package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

import kv.MembersInjector;

public final class KlarnaInstoreSetupCompleteFragment_MembersInjector implements MembersInjector<KlarnaInstoreSetupCompleteFragment> {
    /**
     * Direct field write, so customerRepository on this fragment must stay visible and non-final.
     */
    public static void injectRepository(KlarnaInstoreSetupCompleteFragment instance, CustomerRepository repository) {
        instance.customerRepository = repository;
    }
}
