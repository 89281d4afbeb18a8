package com.jd.vallario.ui.productdetail.overview;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Both setters assign fields directly, so cartRepository and customerRepository must stay visible
 * to this package.
 */
public final class ProductDetailOverviewFragment_MembersInjector {
  public static void injectCartRepository(ProductDetailOverviewFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(ProductDetailOverviewFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
