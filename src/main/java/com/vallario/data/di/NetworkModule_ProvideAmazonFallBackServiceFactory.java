/*
 * Dagger factory that turns a Retrofit into the home-content service used for the fallback path.
 * It delegates the build to NetworkModule, and each get() asks the Retrofit provider again without
 * keeping an instance.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.AmazonHomeContentService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_ProvideAmazonFallBackServiceFactory implements Factory<AmazonHomeContentService> {
  // The type here is plain Retrofit, so this field's type alone does not fix which Retrofit
  // binding feeds it.
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideAmazonFallBackServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AmazonHomeContentService get() {
    return provideAmazonFallBackService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideAmazonFallBackServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideAmazonFallBackServiceFactory(retrofitProvider);
  }

  public static AmazonHomeContentService provideAmazonFallBackService(Retrofit retrofit) {
    // The service is built by NetworkModule and passed through checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAmazonFallBackService(retrofit));
  }
}
