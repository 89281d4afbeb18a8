package com.jd.vallario.ui.home.tab;

import com.vallario.domain.repositories.CustomerRepository;

import injection.MembersInjector;

public final class HomeTabFragment_MembersInjector implements MembersInjector<HomeTabFragment> {
  /**
   * Writes the field directly, so customerRepository must stay visible within this package.
   */
  public static void injectCustomerRepository(HomeTabFragment instance, CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
