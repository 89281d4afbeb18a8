package com.jd.vallario.ui.presentation.brands;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

public final class BrandsListActivity_MembersInjector {
  /**
   * Plain field writes, so cartRepositoryClean and customerRepository must stay non-private in
   * BrandsListActivity. A null is stored as given.
   */
  public static void injectCartRepository(BrandsListActivity instance, CartRepository cartRepository) {
    instance.cartRepositoryClean = cartRepository;
  }

  public static void injectCustomerRepository(BrandsListActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
