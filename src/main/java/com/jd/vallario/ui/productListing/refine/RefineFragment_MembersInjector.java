package com.jd.vallario.ui.productListing.refine;

import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns the customer repository straight onto the fragment's field, so it cannot be private.
 */
public final class RefineFragment_MembersInjector {
  public static void injectCustomerRepository(RefineFragment instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
