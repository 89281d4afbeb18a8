package com.vallario.data.di;

import com.vallario.data.repositories.config.FasciaConfigDataStore;
import com.vallario.data.repositories.config.NetworkConfiguration;
import com.vallario.domain.repositories.FasciaConfigRepository;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the FasciaConfigRepository from a FasciaConfigDataStore and a NetworkConfiguration.
 */
public final class RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory implements c_2<FasciaConfigRepository> {
  private final a_2<FasciaConfigDataStore> fasciaConfigDataStoreProvider;

  private final a_2<NetworkConfiguration> networkConfigurationProvider;

  public RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(
      a_2<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      a_2<NetworkConfiguration> networkConfigurationProvider) {
    this.fasciaConfigDataStoreProvider = fasciaConfigDataStoreProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public FasciaConfigRepository get() {
    // The store is resolved before the network configuration. If the store provider throws, the
    // configuration provider is never called.
    return provideDefaultFasciaConfigRepository(fasciaConfigDataStoreProvider.get(), networkConfigurationProvider.get());
  }

  public static RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory create(
      a_2<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      a_2<NetworkConfiguration> networkConfigurationProvider) {
    return new RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(fasciaConfigDataStoreProvider, networkConfigurationProvider);
  }

  public static FasciaConfigRepository provideDefaultFasciaConfigRepository(
      FasciaConfigDataStore fasciaConfigDataStore, NetworkConfiguration networkConfiguration) {
    return f_2.d(RepositoryModule.INSTANCE.provideDefaultFasciaConfigRepository(fasciaConfigDataStore, networkConfiguration));
  }
}
