package com.vallario.data.repositories.stores;

import android.content.Context;

import com.vallario.data.common.DistanceCalculator;

import nw.a_2;

import uv.c_2;

/**
 * Builds StoresDataStoreDefault from a Context and a DistanceCalculator. Nothing is cached, so
 * every get() yields a new store.
 */
public final class StoresDataStoreDefault_Factory implements c_2<StoresDataStoreDefault> {
  private final a_2<Context> contextProvider;

  private final a_2<DistanceCalculator> distanceCalculatorProvider;

  public StoresDataStoreDefault_Factory(a_2<Context> contextProvider,
      a_2<DistanceCalculator> distanceCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
  }

  @Override
  public StoresDataStoreDefault get() {
    // Both sources are read on each call, in constructor order: Context first, then
    // DistanceCalculator.
    return newInstance(contextProvider.get(), distanceCalculatorProvider.get());
  }

  public static StoresDataStoreDefault_Factory create(a_2<Context> contextProvider,
      a_2<DistanceCalculator> distanceCalculatorProvider) {
    return new StoresDataStoreDefault_Factory(contextProvider, distanceCalculatorProvider);
  }

  public static StoresDataStoreDefault newInstance(Context context,
      DistanceCalculator distanceCalculator) {
    return new StoresDataStoreDefault(context, distanceCalculator);
  }
}
