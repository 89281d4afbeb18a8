package com.jd.vallario.ui.payment;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class PaymentActivity_MembersInjector implements b_2<PaymentActivity> {

    /**
     * Assigns the field directly, so customerRepository must stay non-private.
     */
    public static void injectCustomerRepository(PaymentActivity paymentActivity, CustomerRepository customerRepository) {
        paymentActivity.customerRepository = customerRepository;
    }
}
