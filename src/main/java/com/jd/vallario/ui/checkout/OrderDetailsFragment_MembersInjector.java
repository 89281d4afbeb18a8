/*
 * A Dagger members injector that fills an OrderDetailsFragment's three repository fields from
 * providers. injectMembers asks each provider for a value and routes it through the static
 * setters, which can also be called on their own.
 */
package com.jd.vallario.ui.checkout;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
    private final Provider<AddressRepository> addressRepositoryProvider;
    private final Provider<CartRepository> cartRepositoryProvider;
    private final Provider<CustomerRepository> customerRepositoryProvider;

    public OrderDetailsFragment_MembersInjector(Provider<AddressRepository> addressRepositoryProvider,
            Provider<CartRepository> cartRepositoryProvider,
            Provider<CustomerRepository> customerRepositoryProvider) {
        this.addressRepositoryProvider = addressRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.customerRepositoryProvider = customerRepositoryProvider;
    }

    @Override
    public void injectMembers(OrderDetailsFragment instance) {
        // Each injection calls get() on every provider again, in the order address, cart,
        // customer. Whether the values are shared depends on each provider.
        injectAddressRepository(instance, addressRepositoryProvider.get());
        injectCartRepository(instance, cartRepositoryProvider.get());
        injectCustomerRepository(instance, customerRepositoryProvider.get());
    }

    public static void injectAddressRepository(OrderDetailsFragment orderDetailsFragment, AddressRepository addressRepository) {
        // The field is written directly from this class, so addressRepository, cartRepository and
        // customerRepository in OrderDetailsFragment must stay non-final and visible to this
        // package.
        orderDetailsFragment.addressRepository = addressRepository;
    }

    public static void injectCartRepository(OrderDetailsFragment orderDetailsFragment, CartRepository cartRepository) {
        orderDetailsFragment.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(OrderDetailsFragment orderDetailsFragment, CustomerRepository customerRepository) {
        orderDetailsFragment.customerRepository = customerRepository;
    }
}
