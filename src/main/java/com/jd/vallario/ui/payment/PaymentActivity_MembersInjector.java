package com.jd.vallario.ui.payment;

import com.vallario.domain.repositories.CustomerRepository;


public final class PaymentActivity_MembersInjector {

    /**
     * Assigns the field directly, so customerRepository must stay non-private.
     */
    public static void injectCustomerRepository(PaymentActivity paymentActivity, CustomerRepository customerRepository) {
        paymentActivity.customerRepositoryClean = customerRepository;
    }
}
