/*
 * Wraps NetworkModule.INSTANCE.provideFAQService as a Factory. get() fetches a Retrofit from the
 * provider and returns the FAQService the module builds from it. The static provideFAQService does
 * the same for a Retrofit already at hand.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.FAQService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideFAQServiceFactory implements Factory<FAQService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideFAQServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FAQService get() {
    return provideFAQService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideFAQServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideFAQServiceFactory(retrofitProvider);
  }

  public static FAQService provideFAQService(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFAQService(retrofit));
  }
}
