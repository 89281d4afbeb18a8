package com.jd.vallario.ui.customisation;

import com.vallario.domain.repositories.CustomerRepository;

import injection.FieldInjector;

public final class CustomisationActivity_MembersInjector implements FieldInjector<CustomisationActivity> {
  /**
   * Assigns the field directly, so customerRepository must stay public and non-final.
   */
  public static void injectCustomerRepository(CustomisationActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
