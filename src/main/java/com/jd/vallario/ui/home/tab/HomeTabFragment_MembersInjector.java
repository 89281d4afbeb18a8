package com.jd.vallario.ui.home.tab;

import com.vallario.domain.repositories.CustomerRepository;

public final class HomeTabFragment_MembersInjector {
  /**
   * Writes the field directly, so customerRepositoryClean must stay visible within this package.
   */
  public static void injectCustomerRepository(HomeTabFragment instance, CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
