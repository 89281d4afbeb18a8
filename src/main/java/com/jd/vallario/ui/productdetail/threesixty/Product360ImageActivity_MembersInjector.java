package com.jd.vallario.ui.productdetail.threesixty;

import com.vallario.domain.repositories.CustomerRepository;


public final class Product360ImageActivity_MembersInjector {

  /**
   * Writes the field directly, so customerRepository cannot be made private.
   */
  public static void injectCustomerRepository(Product360ImageActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
