package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import mx.z_2;

import nw.a_2;

import retrofit2.Retrofit;

import uv.c_2;
import uv.f_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAmazonFallBackRetrofitFactory implements c_2<Retrofit> {
  private final a_2<z_2> nonAuthOkHttpClientProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final a_2<Gson> gsonProvider;

  public NetworkModule_ProvideAmazonFallBackRetrofitFactory(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // The argument order here is client, configuration, Gson. The Curalate factory takes Gson
    // before configuration, so keep each factory matched to its own module method.
    return provideAmazonFallBackRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideAmazonFallBackRetrofitFactory create(
      a_2<z_2> nonAuthOkHttpClientProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      a_2<Gson> gsonProvider) {
    return new NetworkModule_ProvideAmazonFallBackRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideAmazonFallBackRetrofit(z_2 nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    // All three dependencies are resolved before the module is called, and the result passes
    // through f_2.d.
    return f_2.d(NetworkModule.INSTANCE.provideAmazonFallBackRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
