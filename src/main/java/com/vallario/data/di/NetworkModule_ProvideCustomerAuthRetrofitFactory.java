package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import mx.z_2;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

/**
 * Builds the customer-auth Retrofit from three dependencies. The home-content and live-search
 * factories take the same three inputs but call different NetworkModule methods.
 */
public final class NetworkModule_ProvideCustomerAuthRetrofitFactory implements c_2<Retrofit> {
  private final a_2<z_2> nonAuthOkHttpClientProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<Gson> gsonProvider;

  public NetworkModule_ProvideCustomerAuthRetrofitFactory(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    // Providers are only stored here, and nothing is resolved until get() runs.
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Client, repository and Gson are fetched from their providers on each call, in the parameter
    // order of NetworkModule.provideCustomerAuthRetrofit.
    return provideCustomerAuthRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideCustomerAuthRetrofitFactory create(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    return new NetworkModule_ProvideCustomerAuthRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideCustomerAuthRetrofit(z_2 nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    return f_2.d(NetworkModule.INSTANCE.provideCustomerAuthRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
