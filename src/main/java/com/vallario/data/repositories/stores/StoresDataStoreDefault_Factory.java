/*
 * Supplies StoresDataStoreDefault instances from a Context provider and a DistanceCalculator
 * provider. get() resolves both providers on each call and passes them, context first, to
 * newInstance, which constructs a new store. The factory holds no state besides the two providers.
 */
package com.vallario.data.repositories.stores;

import android.content.Context;

import com.vallario.data.common.DistanceCalculator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class StoresDataStoreDefault_Factory implements Factory<StoresDataStoreDefault> {
  private final Provider<Context> contextProvider;

  private final Provider<DistanceCalculator> distanceCalculatorProvider;

  public StoresDataStoreDefault_Factory(Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
  }

  @Override
  public StoresDataStoreDefault get() {
    return newInstance(contextProvider.get(), distanceCalculatorProvider.get());
  }

  public static StoresDataStoreDefault_Factory create(Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    return new StoresDataStoreDefault_Factory(contextProvider, distanceCalculatorProvider);
  }

  /**
   * The same construction path that get() uses; the argument order matches the
   * StoresDataStoreDefault constructor.
   */
  public static StoresDataStoreDefault newInstance(Context context,
      DistanceCalculator distanceCalculator) {
    return new StoresDataStoreDefault(context, distanceCalculator);
  }
}
