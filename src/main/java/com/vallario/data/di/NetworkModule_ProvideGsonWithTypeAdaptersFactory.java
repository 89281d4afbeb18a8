package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * A second Gson source beside NetworkModule_ProvideGsonFactory. This path passes only
 * ResetDeliveryTypeAdapter to NetworkModule and none of the banner, navigation or social-wall
 * adapters.
 */
public final class NetworkModule_ProvideGsonWithTypeAdaptersFactory implements c_2<Gson> {
  private final a_2<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  public NetworkModule_ProvideGsonWithTypeAdaptersFactory(
      a_2<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    return provideGsonWithTypeAdapters(resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonWithTypeAdaptersFactory create(
      a_2<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonWithTypeAdaptersFactory(resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGsonWithTypeAdapters(ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    return f_2.d(NetworkModule.INSTANCE.provideGsonWithTypeAdapters(resetDeliveryTypeAdapter));
  }
}
