package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.data.api.adapter.BannerTypeAdapter;
import com.vallario.data.api.adapter.NavigationTypeAdapter;
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Produces a Gson from four adapters. The provideGsonWithTypeAdapters factory also yields Gson but
 * takes only ResetDeliveryTypeAdapter, so anything wired by type alone cannot tell the two apart.
 */
public final class NetworkModule_ProvideGsonFactory implements c_2<Gson> {
  private final a_2<BannerTypeAdapter> bannerTypeAdapterProvider;

  private final a_2<NavigationTypeAdapter> navigationTypeAdapterProvider;

  private final a_2<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider;

  private final a_2<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  /**
   * The four adapter types all differ, so a swapped argument fails to compile rather than passing
   * the wrong adapter.
   */
  public NetworkModule_ProvideGsonFactory(a_2<BannerTypeAdapter> bannerTypeAdapterProvider,
      a_2<NavigationTypeAdapter> navigationTypeAdapterProvider,
      a_2<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      a_2<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.bannerTypeAdapterProvider = bannerTypeAdapterProvider;
    this.navigationTypeAdapterProvider = navigationTypeAdapterProvider;
    this.socialWallNavigationTypeAdapterProvider = socialWallNavigationTypeAdapterProvider;
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    // Each adapter is requested from its provider on every call, in the same order as the
    // parameters of NetworkModule.provideGson.
    return provideGson(bannerTypeAdapterProvider.get(), navigationTypeAdapterProvider.get(), socialWallNavigationTypeAdapterProvider.get(), resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonFactory create(
      a_2<BannerTypeAdapter> bannerTypeAdapterProvider,
      a_2<NavigationTypeAdapter> navigationTypeAdapterProvider,
      a_2<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      a_2<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonFactory(bannerTypeAdapterProvider, navigationTypeAdapterProvider, socialWallNavigationTypeAdapterProvider, resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGson(BannerTypeAdapter bannerTypeAdapter,
      NavigationTypeAdapter navigationTypeAdapter,
      SocialWallNavigationTypeAdapter socialWallNavigationTypeAdapter,
      ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    return f_2.d(NetworkModule.INSTANCE.provideGson(bannerTypeAdapter, navigationTypeAdapter, socialWallNavigationTypeAdapter, resetDeliveryTypeAdapter));
  }
}
