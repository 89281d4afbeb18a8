package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

/**
 * Each method writes one injected repository into the holder's field, so those fields must stay
 * public and non-final.
 */
public final class AccountFragmentHolder_MembersInjector {
  public static void injectCartRepository(AccountFragmentHolder instance,
      CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectAddressRepository(AccountFragmentHolder instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCustomerRepository(AccountFragmentHolder instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
