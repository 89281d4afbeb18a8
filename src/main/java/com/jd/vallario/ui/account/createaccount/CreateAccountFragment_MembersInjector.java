/*
 * Dagger members injector for the create-account fragment. injectMembers takes one
 * AddressRepository from its provider and assigns it directly to the fragment's field through the
 * static helper, which can also be used on its own.
 */
package com.jd.vallario.ui.account.createaccount;

import com.vallario.domain.repositories.AddressRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<AddressRepository> addressRepositoryProvider;

  public CreateAccountFragment_MembersInjector(Provider<AddressRepository> addressRepositoryProvider) {
    this.addressRepositoryProvider = addressRepositoryProvider;
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    injectAddressRepository(instance, addressRepositoryProvider.get());
  }

  public static void injectAddressRepository(CreateAccountFragment instance,
      AddressRepository addressRepository) {
    instance.addressRepository = addressRepository;
  }
}
