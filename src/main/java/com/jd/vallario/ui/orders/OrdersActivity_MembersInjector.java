package com.jd.vallario.ui.orders;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Assigns the injected repositories directly to OrdersActivity's fields, so those fields must stay
 * accessible from this class.
 */
public final class OrdersActivity_MembersInjector {
    public static void injectCartRepository(OrdersActivity instance, CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }

    public static void injectCustomerRepository(OrdersActivity instance,
                                                CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }
}
