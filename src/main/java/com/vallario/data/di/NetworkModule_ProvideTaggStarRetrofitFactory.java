/*
 * Builds a Retrofit for Dagger from an OkHttpClient, a FasciaConfigRepository and a Gson through
 * NetworkModule.INSTANCE.provideTaggStarRetrofit.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideTaggStarRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * The constructor takes the repository before Gson, the reverse of the other Retrofit factories
   * here. Callers of this constructor or create must pass the providers in this order.
   */
  public NetworkModule_ProvideTaggStarRetrofitFactory(Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are resolved client, repository, Gson on each get(), matching the parameters of
    // provideTaggStarRetrofit. No result is cached.
    return provideTaggStarRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideTaggStarRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider, Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideTaggStarRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideTaggStarRetrofit(OkHttpClient nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    // A null Retrofit from the module throws a NullPointerException here instead of reaching the
    // TaggStarService binding.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTaggStarRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
