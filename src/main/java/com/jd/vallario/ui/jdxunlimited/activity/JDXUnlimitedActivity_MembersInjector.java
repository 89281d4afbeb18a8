/*
 * Injects the membership activity's two repository fields. Each field is set from its provider,
 * and the static setters let the generated component assign them directly. Both fields must be set
 * before onCreate reads them.
 */
package com.jd.vallario.ui.jdxunlimited.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class JDXUnlimitedActivity_MembersInjector implements MembersInjector<JDXUnlimitedActivity> {
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public JDXUnlimitedActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(JDXUnlimitedActivity instance) {
        // Each call asks each provider for a value, so whether the same repository instance comes
        // back depends on how its provider is scoped.
        injectCartRepository(instance, cartRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    public static void injectCartRepository(JDXUnlimitedActivity jDXUnlimitedActivity, CartRepository cartRepository) {
        jDXUnlimitedActivity.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(JDXUnlimitedActivity jDXUnlimitedActivity, CustomerRepository customerRepository) {
        jDXUnlimitedActivity.customerRepository = customerRepository;
    }
}
