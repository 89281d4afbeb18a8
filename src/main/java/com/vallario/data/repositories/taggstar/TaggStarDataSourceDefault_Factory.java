package com.vallario.data.repositories.taggstar;

import com.vallario.data.api.services.TaggStarService;
import com.vallario.data.common.NetworkStatus;

import kotlinx.coroutines.CoroutineDispatcher;

import nw.a_2;

import uv.c_2;

/**
 * Builds TaggStarDataSourceDefault. Unlike the store factories, this constructor takes the service
 * before network status.
 */
public final class TaggStarDataSourceDefault_Factory implements c_2<TaggStarDataSourceDefault> {
  private final a_2<TaggStarService> taggStarServiceProvider;

  private final a_2<NetworkStatus> networkStatusProvider;

  private final a_2<CoroutineDispatcher> dispatcherProvider;

  public TaggStarDataSourceDefault_Factory(a_2<TaggStarService> taggStarServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    this.taggStarServiceProvider = taggStarServiceProvider;
    this.networkStatusProvider = networkStatusProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public TaggStarDataSourceDefault get() {
    // Arguments follow that order: service, network status, dispatcher. Each source is read per
    // call, so every get() builds a new data source.
    return newInstance(taggStarServiceProvider.get(), networkStatusProvider.get(), dispatcherProvider.get());
  }

  public static TaggStarDataSourceDefault_Factory create(
      a_2<TaggStarService> taggStarServiceProvider,
      a_2<NetworkStatus> networkStatusProvider,
      a_2<CoroutineDispatcher> dispatcherProvider) {
    return new TaggStarDataSourceDefault_Factory(taggStarServiceProvider, networkStatusProvider, dispatcherProvider);
  }

  public static TaggStarDataSourceDefault newInstance(TaggStarService taggStarService,
      NetworkStatus networkStatus, CoroutineDispatcher dispatcher) {
    return new TaggStarDataSourceDefault(taggStarService, networkStatus, dispatcher);
  }
}
