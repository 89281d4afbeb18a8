/*
 * Supplies TaggStarDataSourceDefault instances from a service provider, a network status provider
 * and a coroutine dispatcher provider. get() resolves all three on each call and constructs a new
 * data source through newInstance. In every signature here the service comes before the network
 * status, the reverse of the barcode and stores data source factories. Because the two types
 * differ, swapping them would not type-check.
 */
package com.vallario.data.repositories.taggstar;

import com.vallario.data.api.services.TaggStarService;
import com.vallario.data.common.NetworkStatus;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TaggStarDataSourceDefault_Factory implements Factory<TaggStarDataSourceDefault> {
  private final Provider<TaggStarService> taggStarServiceProvider;

  private final Provider<NetworkStatus> networkStatusProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public TaggStarDataSourceDefault_Factory(Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.taggStarServiceProvider = taggStarServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TaggStarDataSourceDefault get() {
    // The providers are resolved left to right, service first, before the data source is
    // constructed, and nothing from an earlier call is reused.
    return newInstance(taggStarServiceProvider.get(), networkStatusProvider.get(), dispatcherProvider.get());
  }

  public static TaggStarDataSourceDefault_Factory create(
      Provider<TaggStarService> taggStarServiceProvider,
      Provider<NetworkStatus> networkStatusProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new TaggStarDataSourceDefault_Factory(taggStarServiceProvider, networkStatusProvider, dispatcherProvider);
  }

  public static TaggStarDataSourceDefault newInstance(TaggStarService taggStarService,
      NetworkStatus networkStatus, CoroutineDispatcher dispatcher) {
    return new TaggStarDataSourceDefault(taggStarService, networkStatus, dispatcher);
  }
}
