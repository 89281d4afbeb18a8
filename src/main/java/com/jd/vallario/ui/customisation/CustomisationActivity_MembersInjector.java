package com.jd.vallario.ui.customisation;

import com.vallario.domain.repositories.CustomerRepository;

public final class CustomisationActivity_MembersInjector {
  /**
   * Assigns the field directly, so customerRepository must stay public and non-final.
   */
  public static void injectCustomerRepository(CustomisationActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
