/*
 * Supplies a FAQDataSource by handing a NetworkStatus and a FAQService to
 * RemoteDataSourceModule.INSTANCE. Both providers are stored at construction and are only resolved
 * when get() is called, network status first and then the service.
 */
package com.vallario.data.di;

import com.vallario.data.api.services.FAQService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.repositories.faq.FAQDataSource;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideFAQDataSourceFactory implements Factory<FAQDataSource> {
  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<FAQService> faqServiceProvider;

  public RemoteDataSourceModule_ProvideFAQDataSourceFactory(
      Provider<NetworkStatus> networkStatusProvider, Provider<FAQService> faqServiceProvider) {
    this.networkStatusProvider = networkStatusProvider;
    this.faqServiceProvider = faqServiceProvider;
  }

  @Override
  public FAQDataSource get() {
    // Each call resolves both providers and asks the module for a fresh data source, and the
    // factory keeps no cached instance.
    return provideFAQDataSource(networkStatusProvider.get(), faqServiceProvider.get());
  }

  public static RemoteDataSourceModule_ProvideFAQDataSourceFactory create(
      Provider<NetworkStatus> networkStatusProvider, Provider<FAQService> faqServiceProvider) {
    return new RemoteDataSourceModule_ProvideFAQDataSourceFactory(networkStatusProvider, faqServiceProvider);
  }

  public static FAQDataSource provideFAQDataSource(NetworkStatus networkStatus,
      FAQService faqService) {
    // A null from the module method fails here with a NullPointerException rather than reaching
    // consumers of the binding.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideFAQDataSource(networkStatus, faqService));
  }
}
