package com.jd.vallario.ui.account;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * One static setter for each injected field. Each writes the public field directly, which is why
 * those fields cannot be private. Injection happens once per activity instance.
 */
public final class MyAccountActivity_MembersInjector {
  public static void injectCartRepository(MyAccountActivity instance, CartRepository cartRepository
      ) {
    instance.cartRepository = cartRepository;
  }

  public static void injectAddressRepository(MyAccountActivity instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCustomerRepository(MyAccountActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
