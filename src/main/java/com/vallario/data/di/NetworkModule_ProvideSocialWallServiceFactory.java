/*
 * Produces a Retrofit for Dagger from an OkHttpClient, a Gson and a FasciaConfigRepository by
 * calling NetworkModule.INSTANCE.provideSocialWallService. The instance get() resolves the three
 * providers and hands them to the static method of the same name, which can also be called
 * directly.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideSocialWallServiceFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideSocialWallServiceFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Retrofit get() {
    // The providers are resolved in the order client, Gson, repository, matching the parameter
    // order of provideSocialWallService. No value is kept between calls.
    return provideSocialWallService(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideSocialWallServiceFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    // create only wraps the three providers in a new factory. Nothing is built until get() is
    // called.
    return new NetworkModule_ProvideSocialWallServiceFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
  }

  public static Retrofit provideSocialWallService(OkHttpClient nonAuthOkHttpClient,
      Gson gson, FasciaConfigRepository fasciaConfigRepository) {
    // A null from the module becomes a NullPointerException here, so injection sites that receive
    // this Retrofit always get a non-null value.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideSocialWallService(nonAuthOkHttpClient, gson, fasciaConfigRepository));
  }
}
