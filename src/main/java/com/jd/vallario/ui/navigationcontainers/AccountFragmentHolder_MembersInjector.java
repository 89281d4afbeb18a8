/*
 * Dagger MembersInjector for AccountFragmentHolder. It keeps one Provider per repository, and
 * injectMembers takes a value from each provider and writes it straight into the holder's public
 * fields. The static inject methods each set a single field, and injectMembers calls them in cart,
 * address, customer order.
 */
package com.jd.vallario.ui.navigationcontainers;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CartRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountFragmentHolder_MembersInjector implements MembersInjector<AccountFragmentHolder> {
  private final Provider<CartRepository> cartRepositoryProvider;
  private final Provider<AddressRepository> addressRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AccountFragmentHolder_MembersInjector(Provider<CartRepository> cartRepositoryProvider,
      Provider<AddressRepository> addressRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(AccountFragmentHolder instance) {
    // Each call asks every provider again through get(), so what the holder receives depends on
    // how the providers are scoped. A second call overwrites all three fields.
    injectCartRepository(instance, cartRepositoryProvider.get());
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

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
