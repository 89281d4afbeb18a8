/*
 * Supplies the RandomIDGenerator from RemoteDataSourceModule.INSTANCE through a factory that needs
 * no inputs. One shared factory instance therefore serves every create() call.
 */
package com.vallario.data.di;

import com.vallario.data.common.RandomIDGenerator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideRandomIDFactory implements Factory<RandomIDGenerator> {
  @Override
  public RandomIDGenerator get() {
    return provideRandomID();
  }

  public static RemoteDataSourceModule_ProvideRandomIDFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RandomIDGenerator provideRandomID() {
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideRandomID());
  }

  /**
   * The JVM initializes this holder class once, on the first create(), so the single factory is
   * built lazily.
   */
  private static final class InstanceHolder {
    private static final RemoteDataSourceModule_ProvideRandomIDFactory INSTANCE = new RemoteDataSourceModule_ProvideRandomIDFactory();
  }
}
