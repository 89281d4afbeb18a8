package com.jd.vallario.ui.payment;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class PaymentFragment_MembersInjector implements b_2<PaymentFragment> {

    /**
     * Assigns the field directly, so customerRepository must stay non-private.
     */
    public static void injectCustomerRepository(PaymentFragment paymentFragment, CustomerRepository customerRepository) {
        paymentFragment.customerRepository = customerRepository;
    }
}
