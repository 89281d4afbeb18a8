/*
 * Dagger members injector that fills the create-account activity's three repository fields.
 * injectMembers takes one value from each provider, in the order cart, address, customer, and
 * assigns it through the static helpers. Those helpers can also be called one at a time. The
 * assignment is direct, so the fields must stay visible to this package.
 */
package com.jd.vallario.ui.account.createaccount;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<AddressRepository> addressRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public CreateAccountActivity_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // Each get() call may return a new or a shared instance, depending on how the provider is
    // scoped.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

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
