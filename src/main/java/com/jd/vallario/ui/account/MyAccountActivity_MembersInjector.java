/*
 * Sets MyAccountActivity's three public repository fields from Dagger providers. injectMembers
 * calls each provider once per call, in cart, address, customer order, and hands each result to a
 * static setter that assigns the field directly. The static setters can also be called on their
 * own to set a single field. Assigning from outside the class is why the fields in
 * MyAccountActivity must stay non-private.
 */
package com.jd.vallario.ui.account;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  /**
   * Providers are stored, not resolved, so each injectMembers call gets fresh values.
   */
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<AddressRepository> addressRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public MyAccountActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  /**
   * Runs from the injection started in Hilt_MyAccountActivity.injectIfNeeded, before
   * MyAccountActivity's onCreate body uses the fields.
   */
  @Override
  public void injectMembers(MyAccountActivity instance) {
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  /**
   * Plain field assignment with no null check: whatever the provider returns is stored as-is.
   */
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
