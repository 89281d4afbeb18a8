/*
 * Dagger factory for an OkHttp Interceptor that NetworkModule builds from the fascia configuration
 * repository. get() takes the repository from its provider and delegates to the module's
 * commerce-auth method, keeping nothing between calls.
 */
package com.vallario.data.di;

import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.Interceptor;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCommerceAuthInterceptorFactory implements Factory<Interceptor> {
  // This factory binds the same type, Interceptor, as the access-token factory, so the two are
  // told apart where they are wired, not by type.
  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideCommerceAuthInterceptorFactory(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Interceptor get() {
    // A null from the module throws NullPointerException rather than being returned.
    return provideCommerceAuthInterceptor(fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideCommerceAuthInterceptorFactory create(
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideCommerceAuthInterceptorFactory(fasciaConfigRepositoryProvider);
  }

  public static Interceptor provideCommerceAuthInterceptor(
      FasciaConfigRepository fasciaConfigRepository) {
    // The module result passes through checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCommerceAuthInterceptor(fasciaConfigRepository));
  }
}
