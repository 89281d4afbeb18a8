package com.jd.vallario.ui.presentation.brands;

import com.vallario.domain.repositories.CustomerRepository;

public final class BrandsListFragment_MembersInjector {
  /**
   * customerRepository must stay non-private in BrandsListFragment for this write to compile.
   */
  public static void injectCustomerRepository(BrandsListFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
