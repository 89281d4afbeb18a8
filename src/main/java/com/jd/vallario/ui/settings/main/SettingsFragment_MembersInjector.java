package com.jd.vallario.ui.settings.main;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Injection sets these fields directly, so they must stay public and non-final.
 */
public final class SettingsFragment_MembersInjector {

  public static void injectCartRepository(SettingsFragment instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(SettingsFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
