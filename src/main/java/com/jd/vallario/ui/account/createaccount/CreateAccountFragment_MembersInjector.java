package com.jd.vallario.ui.account.createaccount;

import com.vallario.domain.repositories.AddressRepository;

/**
 * Writes the address repository straight into the fragment's public field.
 */
public final class CreateAccountFragment_MembersInjector {
  public static void injectAddressRepository(CreateAccountFragment instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }
}
