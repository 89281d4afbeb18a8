/*
 * Dagger members injector that fills OrdersActivity's public repository fields from providers.
 * injectMembers takes one instance from each provider per call, the cart repository first and then
 * the customer repository. The static helpers assign the fields directly, which requires those
 * fields to be non-private and non-final.
 */
package com.jd.vallario.ui.orders;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class OrdersActivity_MembersInjector implements MembersInjector<OrdersActivity> {
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public OrdersActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(OrdersActivity instance) {
        injectCartRepository(instance, cartRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    public static void injectCartRepository(OrdersActivity instance, CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(OrdersActivity instance,
                                                CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
