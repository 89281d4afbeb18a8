package com.jd.vallario.ui.account.createaccount;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Writes each repository straight into the activity's public fields. These must be set before
 * setupFragments reads them to build the presenter.
 */
public final class CreateAccountActivity_MembersInjector {
  public static void injectCartRepository(CreateAccountActivity instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectAddressRepository(CreateAccountActivity instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCustomerRepository(CreateAccountActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
