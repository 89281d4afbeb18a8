/*
 * Supplies TryOnRequestDataStoreDefault through Dagger's Factory interface. The constructor stores
 * two Providers, and each get() resolves the Context and the UniqueUserIDGenerator and passes them
 * to newInstance, which constructs a new data store.
 */
package com.vallario.data.repositories.tryonrequest;

import android.content.Context;

import com.vallario.data.common.UniqueUserIDGenerator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TryOnRequestDataStoreDefault_Factory implements Factory<TryOnRequestDataStoreDefault> {
  private final Provider<Context> contextProvider;

  /**
   * Yields the UniqueUserIDGenerator that becomes the second constructor argument.
   */
  private final Provider<UniqueUserIDGenerator> randomUUIDGeneratorProvider;

  public TryOnRequestDataStoreDefault_Factory(Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomUUIDGeneratorProvider = randomUUIDGeneratorProvider;
  }

  @Override
  public TryOnRequestDataStoreDefault get() {
    // Resolved on each call, so each get() builds a separate data store around whatever the
    // providers return.
    return newInstance(contextProvider.get(), randomUUIDGeneratorProvider.get());
  }

  public static TryOnRequestDataStoreDefault_Factory create(
      Provider<Context> contextProvider,
      Provider<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    return new TryOnRequestDataStoreDefault_Factory(contextProvider, randomUUIDGeneratorProvider);
  }

  public static TryOnRequestDataStoreDefault newInstance(Context context,
      UniqueUserIDGenerator randomUUIDGenerator) {
    return new TryOnRequestDataStoreDefault(context, randomUUIDGenerator);
  }
}
