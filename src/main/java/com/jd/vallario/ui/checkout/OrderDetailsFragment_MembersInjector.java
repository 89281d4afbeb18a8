package com.jd.vallario.ui.checkout;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * The static setters assign the fragment's fields directly, so those fields must stay non-private
 * and visible in this package; no null check is made.
 */
public final class OrderDetailsFragment_MembersInjector {
    public static void injectAddressRepository(OrderDetailsFragment orderDetailsFragment, AddressRepository addressRepository) {
        orderDetailsFragment.addressRepository = addressRepository;
    }

    public static void injectCartRepository(OrderDetailsFragment orderDetailsFragment, CartRepository cartRepository) {
        orderDetailsFragment.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(OrderDetailsFragment orderDetailsFragment, CustomerRepository customerRepository) {
        orderDetailsFragment.customerRepository = customerRepository;
    }
}
