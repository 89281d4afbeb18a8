package com.jd.vallario.ui.productdetail.description;

import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the customer repository straight onto the fragment's field, so it cannot be private.
 */
public final class ProductDetailDescriptionFragment_MembersInjector {
  public static void injectCustomerRepository(ProductDetailDescriptionFragment instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
