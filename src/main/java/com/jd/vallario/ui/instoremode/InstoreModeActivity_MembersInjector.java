package com.jd.vallario.ui.instoremode;

import com.vallario.domain.repositories.CustomerRepository;


public final class InstoreModeActivity_MembersInjector {
  /**
   * Writes the field directly, so customerRepositoryClean on InstoreModeActivity must stay visible
   * within this package.
   */
  public static void injectCustomerRepository(InstoreModeActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepositoryClean = customerRepository;
  }
}
