/*
 * Supplies a WishListService to Dagger by passing a Retrofit from its provider to
 * NetworkModule.INSTANCE.provideWishListService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.WishListService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideWishListServiceFactory implements Factory<WishListService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideWishListServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WishListService get() {
    // The Retrofit is resolved at call time, and no service is cached between calls.
    return provideWishListService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideWishListServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideWishListServiceFactory(retrofitProvider);
  }

  public static WishListService provideWishListService(Retrofit retrofit) {
    // A null WishListService from the module throws a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWishListService(retrofit));
  }
}
