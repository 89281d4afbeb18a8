package com.vallario.data.di;

import com.vallario.data.repositories.address.AddressDataSource;
import com.vallario.data.repositories.address.AddressDataStore;
import com.vallario.domain.repositories.AddressRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the AddressRepository that RepositoryModule builds from an AddressDataSource and an
 * AddressDataStore.
 */
public final class RepositoryModule_ProvideAddressRepositoryFactory implements c_2<AddressRepository> {
  private final a_2<AddressDataSource> addressDataSourceProvider;

  private final a_2<AddressDataStore> addressDataStoreProvider;

  public RepositoryModule_ProvideAddressRepositoryFactory(
      a_2<AddressDataSource> addressDataSourceProvider,
      a_2<AddressDataStore> addressDataStoreProvider) {
    this.addressDataSourceProvider = addressDataSourceProvider;
    this.addressDataStoreProvider = addressDataStoreProvider;
  }

  @Override
  public AddressRepository get() {
    // Both providers are queried on every call, source before store, and nothing is cached here.
    return provideAddressRepository(addressDataSourceProvider.get(), addressDataStoreProvider.get());
  }

  public static RepositoryModule_ProvideAddressRepositoryFactory create(
      a_2<AddressDataSource> addressDataSourceProvider,
      a_2<AddressDataStore> addressDataStoreProvider) {
    return new RepositoryModule_ProvideAddressRepositoryFactory(addressDataSourceProvider, addressDataStoreProvider);
  }

  /**
   * Callers that already hold both dependencies can use this directly, without going through the
   * providers.
   */
  public static AddressRepository provideAddressRepository(AddressDataSource addressDataSource,
      AddressDataStore addressDataStore) {
    return f_2.d(RepositoryModule.INSTANCE.provideAddressRepository(addressDataSource, addressDataStore));
  }
}
