/*
 * Static helpers that each store one repository in the matching field of a
 * JDXUnlimitedRegisterFragment. Nothing is checked, so a null argument is stored as given and a
 * second call overwrites the first.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedregister;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Assigns straight to the fragment's public repository fields.
 */
public final class JDXUnlimitedRegisterFragment_MembersInjector {
  /**
   * The fields must stay visible to this package for these assignments to compile.
   */
  public static void injectAddressRepository(JDXUnlimitedRegisterFragment instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCartRepository(JDXUnlimitedRegisterFragment instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(JDXUnlimitedRegisterFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
