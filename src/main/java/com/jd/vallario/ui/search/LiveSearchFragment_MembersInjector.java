/*
 * Fills LiveSearchFragment's two injected fields from providers. injectMembers takes one value
 * from each provider and assigns customerRepository first, then cartRepository. Each static helper
 * sets one public field directly, so they also work without a provider.
 */
package com.jd.vallario.ui.search;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiveSearchFragment_MembersInjector implements MembersInjector<LiveSearchFragment> {
    @Override
    public void injectMembers(LiveSearchFragment instance) {
        // get() is called on every injection, so the provider decides whether instances are
        // shared.
        injectCustomerRepository(instance, this.customerRepositoryProvider.get());
        injectCartRepository(instance, this.cartRepositoryProvider.get());
    }

    private Provider<CustomerRepository> customerRepositoryProvider;
    private Provider<CartRepository> cartRepositoryProvider;

    public LiveSearchFragment_MembersInjector(
            Provider<CustomerRepository> customerRepositoryProvider,
            Provider<CartRepository> cartRepositoryProvider) {

        this.customerRepositoryProvider = customerRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    public static void injectCustomerRepository(
            LiveSearchFragment instance, CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }

    public static void injectCartRepository(
            LiveSearchFragment instance, CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }
}
