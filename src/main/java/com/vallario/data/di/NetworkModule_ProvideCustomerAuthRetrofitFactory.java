/*
 * Supplies a Retrofit for the dependency graph. It pulls an OkHttpClient, a FasciaConfigRepository
 * and a Gson from three providers and hands them to
 * NetworkModule.INSTANCE.provideCustomerAuthRetrofit. The instance caches nothing, so every get()
 * resolves all three providers and calls the module method again. The static
 * provideCustomerAuthRetrofit builds the same Retrofit from values a caller already holds, without
 * any providers.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideCustomerAuthRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideCustomerAuthRetrofitFactory(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Java evaluates the arguments left to right, so the providers are resolved in the order
    // client, repository, Gson. If an earlier provider throws, the later ones are never asked.
    return provideCustomerAuthRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideCustomerAuthRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideCustomerAuthRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideCustomerAuthRetrofit(OkHttpClient nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // caller never receives a null Retrofit.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCustomerAuthRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
