package com.jd.vallario.ui.presentation.brands;

import com.vallario.domain.repositories.CustomerRepository;

import kv.b_2;

public final class BrandsListFragment_MembersInjector implements b_2<BrandsListFragment> {
  /**
   * customerRepository must stay non-private in BrandsListFragment for this write to compile.
   */
  public static void injectCustomerRepository(BrandsListFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
