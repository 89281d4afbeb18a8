/*
 * Dagger factory for a Retrofit instance that NetworkModule builds from an OkHttpClient, a Gson
 * and the fascia configuration repository. get() reads one value from each provider and delegates
 * to the module method.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideCuralateRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  // Parameters run client, Gson, repository, unlike the fallback Retrofit factory, which takes the
  // repository second. The constructor and create() must keep this order.
  public NetworkModule_ProvideCuralateRetrofitFactory(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Retrofit get() {
    // Every provider is queried on each get(), so this class by itself never reuses a Retrofit.
    return provideCuralateRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  public static NetworkModule_ProvideCuralateRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideCuralateRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
  }

  public static Retrofit provideCuralateRetrofit(OkHttpClient nonAuthOkHttpClient, Gson gson,
      FasciaConfigRepository fasciaConfigRepository) {
    // The result passes through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCuralateRetrofit(nonAuthOkHttpClient, gson, fasciaConfigRepository));
  }
}
