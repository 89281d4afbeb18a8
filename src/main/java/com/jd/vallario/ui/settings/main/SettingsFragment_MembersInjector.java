package com.jd.vallario.ui.settings.main;

import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import inject.MembersInjector;

/**
 * Injection sets these fields directly, so they must stay public and non-final.
 */
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {

  public static void injectCartRepository(SettingsFragment instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(SettingsFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
