package com.jd.vallario.ui.wishlist;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the repositories straight onto WishListActivity's fields, so they cannot be private.
 */
public final class WishListActivity_MembersInjector {
  public static void injectCartRepository(WishListActivity instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(WishListActivity instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
