package com.jd.vallario.ui.account.addressedit;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CustomerRepository;

public final class AddressEditFragment_MembersInjector {
  public static void injectAddressRepository(AddressEditFragment instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCustomerRepository(AddressEditFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
