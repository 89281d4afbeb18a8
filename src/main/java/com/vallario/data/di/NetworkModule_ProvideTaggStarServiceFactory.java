/*
 * Supplies a TaggStarService to Dagger by resolving a Retrofit from its single provider and
 * passing it to NetworkModule.INSTANCE.provideTaggStarService.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.TaggStarService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTaggStarServiceFactory implements Factory<TaggStarService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideTaggStarServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public TaggStarService get() {
    // Each call fetches the Retrofit again and builds through the module, because nothing is
    // stored.
    return provideTaggStarService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideTaggStarServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideTaggStarServiceFactory(retrofitProvider);
  }

  public static TaggStarService provideTaggStarService(Retrofit retrofit) {
    // A null service from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTaggStarService(retrofit));
  }
}
