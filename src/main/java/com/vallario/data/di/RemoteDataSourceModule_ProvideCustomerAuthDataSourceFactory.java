/*
 * Supplies the CustomerAuthDataSource that the TokenAuthenticator factory takes through one of its
 * providers. It builds it from a FasciaConfigRepository, a NetworkStatus and a CustomerAuthService
 * via RemoteDataSourceModule.INSTANCE. The providers are read only when get() runs. The static
 * provideCustomerAuthDataSource then returns the module's result, or throws a NullPointerException
 * if that result is null.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CustomerAuthService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.domain.repositories.FasciaConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory implements Factory<CustomerAuthDataSource> {
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CustomerAuthService> customerAuthServiceProvider;

  public RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CustomerAuthService> customerAuthServiceProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.customerAuthServiceProvider = customerAuthServiceProvider;
  }

  @Override
  public CustomerAuthDataSource get() {
    // The three dependencies are fetched in argument order on each call, so a CustomerAuthService
    // is not built until an auth data source is actually needed.
    return provideCustomerAuthDataSource(fasciaConfigRepositoryProvider.get(), networkStatusProvider.get(), customerAuthServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CustomerAuthService> customerAuthServiceProvider) {
    return new RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory(fasciaConfigRepositoryProvider, networkStatusProvider, customerAuthServiceProvider);
  }

  public static CustomerAuthDataSource provideCustomerAuthDataSource(
      FasciaConfigRepository fasciaConfigRepository, NetworkStatus networkStatus,
      CustomerAuthService customerAuthService) {
    // A null from the module makes checkNotNullFromProvides throw, so a null auth source never
    // reaches a consumer such as the token authenticator.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideCustomerAuthDataSource(fasciaConfigRepository, networkStatus, customerAuthService));
  }
}
