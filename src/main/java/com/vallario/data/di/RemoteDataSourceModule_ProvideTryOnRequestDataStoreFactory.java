/*
 * Supplies a TryOnRequestDataStore from an Android Context and a UniqueUserIDGenerator. On each
 * get() it resolves both from their providers and passes them to
 * RemoteDataSourceModule.INSTANCE.provideTryOnRequestDataStore. The generator is stored under
 * randomUUidGeneratorProvider, but its type is UniqueUserIDGenerator, and that type is what the
 * module receives.
 */
package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.common.UniqueUserIDGenerator;
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory implements Factory<TryOnRequestDataStore> {
  private final Provider<Context> contextProvider;

  private final Provider<UniqueUserIDGenerator> randomUUidGeneratorProvider;

  public RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory(Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUidGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomUUidGeneratorProvider = randomUUidGeneratorProvider;
  }

  @Override
  public TryOnRequestDataStore get() {
    // Both providers are read on each call, Context first, so every get() runs the module with the
    // values they currently yield.
    return provideTryOnRequestDataStore(contextProvider.get(), randomUUidGeneratorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory create(
      Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUidGeneratorProvider) {
    return new RemoteDataSourceModule_ProvideTryOnRequestDataStoreFactory(contextProvider, randomUUidGeneratorProvider);
  }

  public static TryOnRequestDataStore provideTryOnRequestDataStore(Context context,
      UniqueUserIDGenerator randomUUIDGenerator) {
    // A null store from the module becomes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(RemoteDataSourceModule.INSTANCE.provideTryOnRequestDataStore(context, randomUUIDGenerator));
  }
}
