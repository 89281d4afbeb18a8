package com.jd.vallario.ui.wishlist.wishlistdetail;

import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the customer repository straight onto the fragment's field, so it cannot be private.
 */
public final class WishListFragment_MembersInjector {
  public static void injectCustomerRepository(WishListFragment instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
