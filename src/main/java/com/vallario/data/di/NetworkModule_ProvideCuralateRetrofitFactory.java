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
public final class NetworkModule_ProvideCuralateRetrofitFactory implements c_2<Retrofit> {
  private final a_2<z_2> nonAuthOkHttpClientProvider;

  private final a_2<Gson> gsonProvider;

  private final a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideCuralateRetrofitFactory(
      a_2<z_2> nonAuthOkHttpClientProvider, a_2<Gson> gsonProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Retrofit get() {
    // Gson comes before the configuration here, the reverse of the fallback Retrofit factory, so
    // keep the order matched to this module method.
    return provideCuralateRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideCuralateRetrofitFactory create(
      a_2<z_2> nonAuthOkHttpClientProvider, a_2<Gson> gsonProvider,
      a_2<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideCuralateRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
  }

  public static Retrofit provideCuralateRetrofit(z_2 nonAuthOkHttpClient, Gson gson,
      FasciaConfigRepository fasciaConfigRepository) {
    // The result passes through f_2.d.
    return f_2.d(NetworkModule.INSTANCE.provideCuralateRetrofit(nonAuthOkHttpClient, gson, fasciaConfigRepository));
  }
}
