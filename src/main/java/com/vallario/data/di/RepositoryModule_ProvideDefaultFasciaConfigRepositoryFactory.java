/*
 * Supplies a FasciaConfigRepository that RepositoryModule.INSTANCE builds from a
 * FasciaConfigDataStore and a NetworkConfiguration, both resolved from providers each time get()
 * runs. The repository type built here is one of the inputs the try-on and wish-list data source
 * factories in this package ask for.
 */
package com.vallario.data.di;

import com.vallario.data.repositories.config.FasciaConfigDataStore;
import com.vallario.data.repositories.config.NetworkConfiguration;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory implements Factory<FasciaConfigRepository> {
  private final Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider;

  private final Provider<NetworkConfiguration> networkConfigurationProvider;

  public RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(
      Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    this.fasciaConfigDataStoreProvider = fasciaConfigDataStoreProvider;
    this.networkConfigurationProvider = networkConfigurationProvider;
  }

  @Override
  public FasciaConfigRepository get() {
    // The data store is resolved before the network configuration. Nothing is kept between calls,
    // so each call reaches the module again.
    return provideDefaultFasciaConfigRepository(fasciaConfigDataStoreProvider.get(), networkConfigurationProvider.get());
  }

  public static RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory create(
      Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider,
      Provider<NetworkConfiguration> networkConfigurationProvider) {
    return new RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory(fasciaConfigDataStoreProvider, networkConfigurationProvider);
  }

  public static FasciaConfigRepository provideDefaultFasciaConfigRepository(
      FasciaConfigDataStore fasciaConfigDataStore, NetworkConfiguration networkConfiguration) {
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDefaultFasciaConfigRepository(fasciaConfigDataStore, networkConfiguration));
  }
}
