package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedlogin;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


/**
 * Fills the login fragment's two repository fields from Dagger providers. injectMembers asks each
 * provider for a value at call time and assigns it through the static helpers. Those helpers can
 * also set one field on its own.
 */
public final class JDXUnlimitedLoginDialogFragment_MembersInjector implements MembersInjector<JDXUnlimitedLoginDialogFragment> {
    private final Provider<CustomerRepository> customerRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;

    public JDXUnlimitedLoginDialogFragment_MembersInjector(Provider<CustomerRepository> customerRepositoryProvider,
            Provider<CartRepository> cartRepositoryProvider) {
        this.customerRepositoryProvider = customerRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
    }

    @Override
    public void injectMembers(JDXUnlimitedLoginDialogFragment instance) {
        // The customer repository is set before the cart repository; whether each get returns a
        // new or a shared instance depends on the provider's scope.
        injectCustomerRepository(instance, customerRepositoryProvider.get());
        injectCartRepository(instance, cartRepositoryProvider.get());
    }


    public static void injectCustomerRepository(JDXUnlimitedLoginDialogFragment instance,
            CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }

    public static void injectCartRepository(JDXUnlimitedLoginDialogFragment instance,
            CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }
}
