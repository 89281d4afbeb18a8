package com.jd.vallario.ui.instoremode;

import com.vallario.domain.repositories.CustomerRepository;

import injection.MembersInjector;

public final class InstoreModeActivity_MembersInjector implements MembersInjector<InstoreModeActivity> {
  /**
   * Writes the field directly, so customerRepository on InstoreModeActivity must stay visible
   * within this package.
   */
  public static void injectCustomerRepository(InstoreModeActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
