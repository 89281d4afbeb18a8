/*
 * Supplies a Gson by resolving four adapters from their providers: BannerTypeAdapter,
 * NavigationTypeAdapter, SocialWallNavigationTypeAdapter and ResetDeliveryTypeAdapter. It passes
 * them to NetworkModule.INSTANCE.provideGson, and how the adapters are registered is left to the
 * module. Each get() resolves all four providers and calls the module again, so nothing is shared
 * between calls in this class.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.data.api.adapter.BannerTypeAdapter;
import com.vallario.data.api.adapter.NavigationTypeAdapter;
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonFactory implements Factory<Gson> {
  private final Provider<BannerTypeAdapter> bannerTypeAdapterProvider;

  private final Provider<NavigationTypeAdapter> navigationTypeAdapterProvider;

  private final Provider<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider;

  private final Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  /**
   * The constructor and create take the providers in the same order as provideGson takes its
   * adapters. Because the four adapter types differ, a mismatched order fails to compile rather
   * than wiring the wrong adapter.
   */
  public NetworkModule_ProvideGsonFactory(Provider<BannerTypeAdapter> bannerTypeAdapterProvider,
      Provider<NavigationTypeAdapter> navigationTypeAdapterProvider,
      Provider<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.bannerTypeAdapterProvider = bannerTypeAdapterProvider;
    this.navigationTypeAdapterProvider = navigationTypeAdapterProvider;
    this.socialWallNavigationTypeAdapterProvider = socialWallNavigationTypeAdapterProvider;
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    // The providers are resolved in argument order, banner first and reset delivery last. An
    // exception in one leaves the later providers unasked.
    return provideGson(bannerTypeAdapterProvider.get(), navigationTypeAdapterProvider.get(), socialWallNavigationTypeAdapterProvider.get(), resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonFactory create(
      Provider<BannerTypeAdapter> bannerTypeAdapterProvider,
      Provider<NavigationTypeAdapter> navigationTypeAdapterProvider,
      Provider<SocialWallNavigationTypeAdapter> socialWallNavigationTypeAdapterProvider,
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonFactory(bannerTypeAdapterProvider, navigationTypeAdapterProvider, socialWallNavigationTypeAdapterProvider, resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGson(BannerTypeAdapter bannerTypeAdapter,
      NavigationTypeAdapter navigationTypeAdapter,
      SocialWallNavigationTypeAdapter socialWallNavigationTypeAdapter,
      ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    // checkNotNullFromProvides turns a null Gson from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGson(bannerTypeAdapter, navigationTypeAdapter, socialWallNavigationTypeAdapter, resetDeliveryTypeAdapter));
  }
}
