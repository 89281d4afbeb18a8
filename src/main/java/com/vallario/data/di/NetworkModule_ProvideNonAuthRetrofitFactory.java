/*
 * Produces a Retrofit for Dagger from an OkHttpClient, a Gson and a FasciaConfigRepository,
 * leaving the actual building to NetworkModule.INSTANCE.provideNonAuthRetrofit.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideNonAuthRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  public NetworkModule_ProvideNonAuthRetrofitFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<Gson> gsonProvider, Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.gsonProvider = gsonProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
  }

  @Override
  public Retrofit get() {
    // Each call resolves the client, Gson and repository providers in that order and builds
    // through the static method. This factory stores no Retrofit between calls.
    return provideNonAuthRetrofit(nonAuthOkHttpClientProvider.get(), gsonProvider.get(), fasciaConfigRepositoryProvider.get());
  }

  /**
   * create does the same as the constructor: it only stores the three providers, and nothing is
   * resolved until get().
   */
  public static NetworkModule_ProvideNonAuthRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider, Provider<Gson> gsonProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider) {
    return new NetworkModule_ProvideNonAuthRetrofitFactory(nonAuthOkHttpClientProvider, gsonProvider, fasciaConfigRepositoryProvider);
  }

  public static Retrofit provideNonAuthRetrofit(OkHttpClient nonAuthOkHttpClient, Gson gson,
      FasciaConfigRepository fasciaConfigRepository) {
    // A null from the module method fails here with a NullPointerException instead of reaching the
    // services built from this Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideNonAuthRetrofit(nonAuthOkHttpClient, gson, fasciaConfigRepository));
  }
}
