/*
 * Dagger factory that builds CartService from a Retrofit through NetworkModule. Each get() fetches
 * a Retrofit and repeats the module call, with nothing cached in this class.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.CartService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCartServiceFactory implements Factory<CartService> {
  // The only state held; it is queried again on every get().
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideCartServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CartService get() {
    return provideCartService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCartServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCartServiceFactory(retrofitProvider);
  }

  public static CartService provideCartService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCartService(retrofit));
  }
}
