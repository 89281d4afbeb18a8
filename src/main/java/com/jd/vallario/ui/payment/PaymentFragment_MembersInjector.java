package com.jd.vallario.ui.payment;

import com.vallario.domain.repositories.CustomerRepository;


public final class PaymentFragment_MembersInjector {

    /**
     * Assigns the field directly, so customerRepository must stay non-private.
     */
    public static void injectCustomerRepository(PaymentFragment paymentFragment, CustomerRepository customerRepository) {
        paymentFragment.customerRepositoryClean = customerRepository;
    }
}
