package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import mx.z_2;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * A third Retrofit factory over the nonAuthOkHttpClient provider. It differs from the
 * customer-auth and home-content factories only in the NetworkModule method it calls.
 */
public final class NetworkModule_ProvideLiveSearchRetrofitFactory implements c_2<Retrofit> {
  private final a_2<z_2> nonAuthOkHttpClientProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<Gson> gsonProvider;

  public NetworkModule_ProvideLiveSearchRetrofitFactory(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideLiveSearchRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideLiveSearchRetrofitFactory create(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    // create and the constructor take providers in the same order. z_2, FasciaConfigRepository and
    // Gson differ in type, so a reordering fails to compile.
    return new NetworkModule_ProvideLiveSearchRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideLiveSearchRetrofit(z_2 nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    return f_2.d(NetworkModule.INSTANCE.provideLiveSearchRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
