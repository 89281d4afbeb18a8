/*
 * Supplies the DistanceCalculator from RemoteDataSourceModule.INSTANCE. It takes no inputs, so one
 * shared factory instance serves every caller.
 */
package com.vallario.data.di;

import com.vallario.data.common.DistanceCalculator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideDistanceCalculatorFactory implements Factory<DistanceCalculator> {
  @Override
  public DistanceCalculator get() {
    return provideDistanceCalculator();
  }

  public static RemoteDataSourceModule_ProvideDistanceCalculatorFactory create() {
    // The JVM initialises the holder class on first access, which gives one lazily created,
    // thread-safe factory without any locking.
    return InstanceHolder.INSTANCE;
  }

  public static DistanceCalculator provideDistanceCalculator() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideDistanceCalculator());
  }

  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideDistanceCalculatorFactory INSTANCE = new RemoteDataSourceModule_ProvideDistanceCalculatorFactory();
  }
}
