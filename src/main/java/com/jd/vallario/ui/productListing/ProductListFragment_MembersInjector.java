package com.jd.vallario.ui.productListing;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


public final class ProductListFragment_MembersInjector {
  /**
   * Plain field writes, so cartRepository and customerRepository must stay non-private in
   * ProductListFragment. A null is stored as given.
   */
  public static void injectCartRepository(ProductListFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(ProductListFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
