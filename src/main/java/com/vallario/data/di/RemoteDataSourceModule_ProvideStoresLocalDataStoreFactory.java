/*
 * Supplies a StoresDataStore from an Android Context and a DistanceCalculator. Each get() resolves
 * both from their providers and forwards them to
 * RemoteDataSourceModule.INSTANCE.provideStoresLocalDataStore. The factory caches nothing, so each
 * request builds through the module again. Adding a dependency means updating the fields,
 * constructor, create(), get() and the static method together.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.common.DistanceCalculator;
import com.vallario.data.repositories.stores.StoresDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory implements Factory<StoresDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<DistanceCalculator> distanceCalculatorProvider;

  public RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory(
      Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    this.contextProvider = contextProvider;
    this.distanceCalculatorProvider = distanceCalculatorProvider;
  }

  @Override
  public StoresDataStore get() {
    // The Context comes before the calculator, matching the module method's parameter order.
    return provideStoresLocalDataStore(contextProvider.get(), distanceCalculatorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<DistanceCalculator> distanceCalculatorProvider) {
    return new RemoteDataSourceModule_ProvideStoresLocalDataStoreFactory(contextProvider, distanceCalculatorProvider);
  }

  public static StoresDataStore provideStoresLocalDataStore(Context context,
      DistanceCalculator distanceCalculator) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideStoresLocalDataStore(context, distanceCalculator));
  }
}
