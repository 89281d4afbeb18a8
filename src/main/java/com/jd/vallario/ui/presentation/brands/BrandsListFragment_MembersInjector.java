package com.jd.vallario.ui.presentation.brands;

import com.vallario.domain.repositories.CustomerRepository;

public final class BrandsListFragment_MembersInjector {
  /**
   * customerRepositoryClean must stay non-private in BrandsListFragment for this write to compile.
   */
  public static void injectCustomerRepository(BrandsListFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
