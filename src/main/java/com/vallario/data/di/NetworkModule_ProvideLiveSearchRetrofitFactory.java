/*
 * Assembles a Retrofit through NetworkModule.INSTANCE.provideLiveSearchRetrofit from an
 * OkHttpClient, a FasciaConfigRepository and a Gson drawn from providers. get() resolves the
 * providers in that order on every call and keeps no result. The static provideLiveSearchRetrofit
 * builds the same from values already given. Since two factories shown here yield a Gson, the Gson
 * provider passed in decides which one reaches the module.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideLiveSearchRetrofitFactory implements Factory<Retrofit> {
  /**
   * Only the parameter name marks this client as non-auth; the type accepts any OkHttpClient the
   * wiring supplies.
   */
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideLiveSearchRetrofitFactory(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideLiveSearchRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideLiveSearchRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    // create and the constructor take providers in the same order. OkHttpClient, FasciaConfigRepository and
    // Gson differ in type, so a reordering fails to compile.
    return new NetworkModule_ProvideLiveSearchRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideLiveSearchRetrofit(OkHttpClient nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    // The module result is checked, and a null throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideLiveSearchRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
