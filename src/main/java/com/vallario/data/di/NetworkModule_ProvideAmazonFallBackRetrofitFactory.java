/*
 * Dagger factory for a Retrofit instance built from an OkHttpClient, the fascia configuration
 * repository and a Gson. get() pulls one value from each of the three providers and passes them to
 * NetworkModule's fallback Retrofit method. No value is kept between calls.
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
public final class NetworkModule_ProvideAmazonFallBackRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideAmazonFallBackRetrofitFactory(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Providers are queried in the order client, configuration repository, Gson. Whether each
    // returns a new or a shared value depends on its own binding.
    return provideAmazonFallBackRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideAmazonFallBackRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideAmazonFallBackRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  // Parameters run client, repository, Gson. The other Retrofit factory in this package takes Gson
  // second, so code copied between the two must keep each one's own order.
  public static Retrofit provideAmazonFallBackRetrofit(OkHttpClient nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    // All three dependencies are resolved before the module is called, and the result passes
    // through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAmazonFallBackRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
