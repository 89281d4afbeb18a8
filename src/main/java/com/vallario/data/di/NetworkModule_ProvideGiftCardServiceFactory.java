/*
 * Builds a GiftCardService for the graph. get() takes the current Retrofit from retrofitProvider,
 * hands it to NetworkModule.INSTANCE.provideGiftCardService and returns whatever the module
 * returns.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.GiftCardService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGiftCardServiceFactory implements Factory<GiftCardService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideGiftCardServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GiftCardService get() {
    return provideGiftCardService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideGiftCardServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideGiftCardServiceFactory(retrofitProvider);
  }

  public static GiftCardService provideGiftCardService(Retrofit retrofit) {
    // The result is checked for null. A null makes this method throw a NullPointerException
    // instead of returning.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGiftCardService(retrofit));
  }
}
