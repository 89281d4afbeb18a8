package com.jd.vallario.ui.productdetail.activity;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;
import com.vallario.domain.repositories.TryOnRequestRepository;

/**
 * Writes the repositories straight into ProductDetailActivity's fields.
 */
public final class ProductDetailActivity_MembersInjector {
    public static void injectCustomerRepository(ProductDetailActivity instance, CustomerRepository customerRepository) {
        instance.customerRepository = customerRepository;
    }

    public static void injectCartRepository(ProductDetailActivity instance, CartRepository cartRepository) {
        instance.cartRepository = cartRepository;
    }

    public static void injectTryOnRequestRepository(ProductDetailActivity instance, TryOnRequestRepository tryOnRequestRepository) {
        instance.tryOnRequestRepository = tryOnRequestRepository;
    }
}
