/*
 * Dagger MembersInjector for AddressEditFragment. It holds one provider for each repository, and
 * injectMembers takes a fresh value from each and assigns the fragment's public fields. The static
 * helpers do the same assignment for a caller that already has a repository instance.
 */
package com.jd.vallario.ui.account.addressedit;

import com.vallario.domain.repositories.AddressRepository;
import com.vallario.domain.repositories.CustomerRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressEditFragment_MembersInjector implements MembersInjector<AddressEditFragment> {
  private final Provider<AddressRepository> addressRepositoryProvider;
  private final Provider<CustomerRepository> customerRepositoryProvider;

  public AddressEditFragment_MembersInjector(Provider<AddressRepository> addressRepositoryProvider,
      Provider<CustomerRepository> customerRepositoryProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
    this.customerRepositoryProvider = customerRepositoryProvider;
  }

  @Override
  public void injectMembers(AddressEditFragment instance) {
    // Each call asks both providers again, so the scope of the bindings decides whether instances
    // are shared.
    injectAddressRepository(instance, addressRepositoryProvider.get());
    injectCustomerRepository(instance, customerRepositoryProvider.get());
  }

  public static void injectAddressRepository(AddressEditFragment instance,
      AddressRepository addressRepository) {
    // Assigns the field directly, which works only because the field is public.
    instance.addressRepository = addressRepository;
  }

  public static void injectCustomerRepository(AddressEditFragment instance,
      CustomerRepository customerRepository) {
    instance.customerRepository = customerRepository;
  }
}
