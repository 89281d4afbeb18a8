/*
 * Fills the three public repository fields of CheckoutActivity from Dagger providers.
 * injectMembers takes one instance from each provider, in cart, address, customer order, and
 * assigns it through the static helpers. Those helpers can also be called one by one. A get call
 * is made on every injection, so whether instances are shared depends on how the providers are
 * bound.
 */
package com.jd.vallario.ui.checkout;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class CheckoutActivity_MembersInjector implements MembersInjector<CheckoutActivity> {
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<AddressRepository> addressRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public CheckoutActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
            Provider<AddressRepository> addressRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider) {
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.addressRepositoryProvider = addressRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(CheckoutActivity instance) {
        injectCartRepository(instance, cartRepositoryProvider.get());
        injectAddressRepository(instance, addressRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    /**
     * Plain field assignment, which works only while the activity fields stay accessible from this
     * package.
     */
    public static void injectCartRepository(CheckoutActivity instance,
            CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }

    public static void injectAddressRepository(CheckoutActivity instance,
            AddressRepository addressRepository) {
        instance.addressRepository = addressRepository;
    }

    public static void injectCustomerRepository(CheckoutActivity instance,
            CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
