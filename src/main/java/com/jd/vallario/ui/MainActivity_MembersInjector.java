/*
 * Fills four repository fields of a MainActivity from Dagger providers. The constructor keeps one
 * provider per field. injectMembers asks each provider for a value and hands it to the matching
 * static inject method, which assigns the field directly. The static methods can also be called on
 * their own to set a single field.
 */
package com.jd.vallario.ui;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<AddressRepository> addressRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;
  /**
   * A second provider of the same CustomerRepository type, which feeds customerDataRepository
   * rather than customerRepository. Whether both fields end up holding the same instance depends
   * on the providers passed in.
   */
  private final Provider<CustomerRepository> secondCustomerRepositoryProvider;

  public MainActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider,
      Provider<CustomerRepository> secondCustomerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
    this.secondCustomerRepositoryProvider = secondCustomerRepositoryProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each provider is queried once per call, so injecting again assigns whatever the providers
    // return at that moment.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
    injectSecondCustomerRepository(instance, secondCustomerRepositoryProvider.get());
  }

  public static void injectCartRepository(MainActivity instance, CartRepository cartRepository) {
    instance.cartRepository = cartRepository;
  }

  public static void injectAddressRepository(MainActivity instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }

  public static void injectCustomerRepository(MainActivity instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }

  public static void injectSecondCustomerRepository(MainActivity instance,
      CustomerRepository customerDataRepository) {
    instance.customerDataRepository = customerDataRepository;
  }
}
