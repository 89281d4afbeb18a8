/*
 * Builds a Retrofit for Dagger from an OkHttpClient, a Gson and an AppConfigRepository through
 * NetworkModule.INSTANCE.provideStoreBarcodeRetrofit.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.AppConfigRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideStoreBarcodeRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The configuration source is AppConfigRepository rather than the FasciaConfigRepository used by
   * the other Retrofit factories shown, so this Retrofit depends on a different repository
   * binding.
   */
  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public NetworkModule_ProvideStoreBarcodeRetrofitFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved client, Gson, repository, in parameter order, on every get(). Nothing
    // is cached in the factory.
    return provideStoreBarcodeRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), appConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideStoreBarcodeRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    // create only stores the providers, and nothing is built until get().
    return new NetworkModule_ProvideStoreBarcodeRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, appConfigRepositoryProvider);
  }

  public static Retrofit provideStoreBarcodeRetrofit(OkHttpClient nonAuthOkHttpClient, Gson gson,
      AppConfigRepository appConfigRepository) {
    // A null Retrofit from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideStoreBarcodeRetrofit(nonAuthOkHttpClient, gson, appConfigRepository));
  }
}
