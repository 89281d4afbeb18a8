/*
 * Offers a second Gson, built only from a ResetDeliveryTypeAdapter through
 * NetworkModule.INSTANCE.provideGsonWithTypeAdapters. Both this factory and the four-adapter Gson
 * factory implement Factory<Gson>, so the type alone does not tell them apart. The wiring that
 * picks one decides which Gson a consumer gets.
 */
package com.vallario.data.di;

import com.google.gson.Gson;
import com.vallario.data.api.adapter.ResetDeliveryTypeAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideGsonWithTypeAdaptersFactory implements Factory<Gson> {
  private final Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider;

  public NetworkModule_ProvideGsonWithTypeAdaptersFactory(
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    this.resetDeliveryTypeAdapterProvider = resetDeliveryTypeAdapterProvider;
  }

  @Override
  public Gson get() {
    return provideGsonWithTypeAdapters(resetDeliveryTypeAdapterProvider.get());
  }

  public static NetworkModule_ProvideGsonWithTypeAdaptersFactory create(
      Provider<ResetDeliveryTypeAdapter> resetDeliveryTypeAdapterProvider) {
    return new NetworkModule_ProvideGsonWithTypeAdaptersFactory(resetDeliveryTypeAdapterProvider);
  }

  public static Gson provideGsonWithTypeAdapters(ResetDeliveryTypeAdapter resetDeliveryTypeAdapter) {
    // A null from the module is turned into a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideGsonWithTypeAdapters(resetDeliveryTypeAdapter));
  }
}
