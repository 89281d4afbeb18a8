package com.jd.vallario.ui.checkout;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Assigns each repository straight to the activity's public field; nothing is checked, so a null
 * argument leaves that field null.
 */
public final class CheckoutActivity_MembersInjector {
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
