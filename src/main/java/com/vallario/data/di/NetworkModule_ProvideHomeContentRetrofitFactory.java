package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import mx.z_2;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Takes the same inputs as the customer-auth and live-search Retrofit factories but delegates to
 * provideHomeContentRetrofit. The three results share one type, so service wiring must pick the
 * right factory explicitly.
 */
public final class NetworkModule_ProvideHomeContentRetrofitFactory implements c_2<Retrofit> {
  private final a_2<z_2> nonAuthOkHttpClientProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<Gson> gsonProvider;

  public NetworkModule_ProvideHomeContentRetrofitFactory(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Client, repository and Gson are fetched from their providers on each call, in the parameter
    // order NetworkModule expects.
    return provideHomeContentRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideHomeContentRetrofitFactory create(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    return new NetworkModule_ProvideHomeContentRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideHomeContentRetrofit(z_2 nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    return f_2.d(NetworkModule.INSTANCE.provideHomeContentRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
