/*
 * Supplies an AppConfigDataSource to the Dagger graph by delegating to
 * RemoteDataSourceModule.INSTANCE. The constructor only stores three providers, and nothing is
 * resolved until get() runs. get() pulls the ConfigurationService, the FasciaConfigRepository and
 * the NetworkStatus in that order and passes them to the static provide method. Callers that
 * already hold those instances can call that static method directly, and it rejects a null result
 * from the module.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.ConfigurationService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.configuration.AppConfigDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory implements Factory<AppConfigDataSource> {
  private final Provider<ConfigurationService> configurationServiceProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  public RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
  }

  @Override
  public AppConfigDataSource get() {
    // Each call resolves all three providers afresh and asks the module for a new data source, so
    // any scoping has to come from whatever wraps this factory.
    return provideDefaultAppConfigDataSource(configurationServiceProvider.get(), fasciaConfigRepositoryProvider.get(), networkStatusProvider.get());
  }

  public static RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory create(
      Provider<ConfigurationService> configurationServiceProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider) {
    return new RemoteDataSourceModule_ProvideDefaultAppConfigDataSourceFactory(configurationServiceProvider, fasciaConfigRepositoryProvider, networkStatusProvider);
  }

  public static AppConfigDataSource provideDefaultAppConfigDataSource(
      ConfigurationService configurationService, FasciaConfigRepository fasciaConfigRepository,
      NetworkStatus networkStatus) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null never enters the graph.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideDefaultAppConfigDataSource(configurationService, fasciaConfigRepository, networkStatus));
  }
}
