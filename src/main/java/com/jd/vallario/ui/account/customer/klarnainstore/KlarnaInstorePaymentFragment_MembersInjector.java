package com.jd.vallario.ui.account.customer.klarnainstore;

import com.vallario.domain.repositories.CustomerRepository;

import kv.MembersInjector;

public final class KlarnaInstorePaymentFragment_MembersInjector implements MembersInjector<KlarnaInstorePaymentFragment> {
    /**
     * Direct field write, so customerRepository on the fragment must stay visible and non-final.
     */
    public static void injectRepository(KlarnaInstorePaymentFragment instance, CustomerRepository repository) {
        instance.customerRepository = repository;
    }
}
