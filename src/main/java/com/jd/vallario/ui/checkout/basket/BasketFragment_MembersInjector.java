/*
 * Copies three repository instances into a BasketFragment: injectMembers asks each Provider for
 * one value and passes it to the matching static setter, in the order address, cart, customer. The
 * static setters can also be called on their own with an instance obtained elsewhere.
 */
package com.jd.vallario.ui.checkout.basket;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;


public final class BasketFragment_MembersInjector implements MembersInjector<BasketFragment> {
  /**
   * Each Provider is asked again on every injectMembers call, so whether two fragments share a
   * repository depends on how the Provider is bound.
   */
  private final Provider<AddressRepository> addressRepositoryProvider;
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public BasketFragment_MembersInjector(Provider<AddressRepository> addressRepositoryProvider,
      Provider<CartRepository> cartRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(BasketFragment instance) {
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectAddressRepository(BasketFragment instance, AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCartRepository(BasketFragment instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectCustomerRepository(BasketFragment instance, CustomerRepository customerRepository) {
    // The customer repository is stored in cleanCustomerRepository. These fields are written
    // directly, so they must stay non-private and in BasketFragment's package.
    instance.cleanCustomerRepository = customerRepository;
  }
}
