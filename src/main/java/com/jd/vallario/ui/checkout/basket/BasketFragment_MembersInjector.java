package com.jd.vallario.ui.checkout.basket;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;


/**
 * Assigns each repository straight into a BasketFragment field, so those fields must stay
 * non-private and in this package.
 */
public final class BasketFragment_MembersInjector {
  public static void injectAddressRepository(BasketFragment instance, AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCartRepository(BasketFragment instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(BasketFragment instance, CustomerRepository customerRepository) {
    instance.cleanCustomerRepository = customerRepository;
  }
}
