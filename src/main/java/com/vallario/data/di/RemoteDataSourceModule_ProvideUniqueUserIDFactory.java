/*
 * Supplies a UniqueUserIDGenerator that RemoteDataSourceModule.INSTANCE builds from an Android
 * Context and a RandomIDGenerator, both drawn from their providers each time get() is called.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.common.RandomIDGenerator;
import com.vallario.data.common.UniqueUserIDGenerator;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideUniqueUserIDFactory implements Factory<UniqueUserIDGenerator> {
  private final Provider<Context> contextProvider;

  private final Provider<RandomIDGenerator> randomIDGeneratorProvider;

  public RemoteDataSourceModule_ProvideUniqueUserIDFactory(Provider<Context> contextProvider,
      Provider<RandomIDGenerator> randomIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomIDGeneratorProvider = randomIDGeneratorProvider;
  }

  @Override
  public UniqueUserIDGenerator get() {
    // The context is resolved before the random ID generator. Nothing is cached, so two get()
    // calls invoke the module twice and return whatever it hands back each time.
    return provideUniqueUserID(contextProvider.get(), randomIDGeneratorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideUniqueUserIDFactory create(
      Provider<Context> contextProvider, Provider<RandomIDGenerator> randomIDGeneratorProvider) {
    return new RemoteDataSourceModule_ProvideUniqueUserIDFactory(contextProvider, randomIDGeneratorProvider);
  }

  public static UniqueUserIDGenerator provideUniqueUserID(Context context,
      RandomIDGenerator randomIDGenerator) {
    // A null from the module becomes a NullPointerException here instead of an injected null.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideUniqueUserID(context, randomIDGenerator));
  }
}
