/*
 * Injects a PaymentActivity: each injectMembers call takes a fresh get() from the held
 * CustomerRepository provider and stores the result in the activity's customerRepositoryClean
 * field.
 */
package com.jd.vallario.ui.payment;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class PaymentActivity_MembersInjector implements MembersInjector<PaymentActivity> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public PaymentActivity_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(PaymentActivity instance) {
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }


    /**
     * Plain field assignment with no null check; static, so it can be called without an injector
     * instance.
     */
    public static void injectCustomerRepository(PaymentActivity paymentActivity, CustomerRepository customerRepository) {
        paymentActivity.customerRepositoryClean = customerRepository;
    }
}
