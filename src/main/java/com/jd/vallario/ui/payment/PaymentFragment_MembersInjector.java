/*
 * Injects a PaymentFragment: each injectMembers call takes a new get() from the held
 * CustomerRepository provider and writes the result into the fragment's customerRepositoryClean
 * field.
 */
package com.jd.vallario.ui.payment;

import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class PaymentFragment_MembersInjector implements MembersInjector<PaymentFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public PaymentFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(PaymentFragment instance) {
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }


    /**
     * Direct field write with no null check; static, so it can run without an injector instance.
     */
    public static void injectCustomerRepository(PaymentFragment paymentFragment, CustomerRepository customerRepository) {
        paymentFragment.customerRepositoryClean = customerRepository;
    }
}
