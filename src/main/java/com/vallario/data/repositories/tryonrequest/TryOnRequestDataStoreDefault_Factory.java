package com.vallario.data.repositories.tryonrequest;

import android.content.Context;

import com.vallario.data.common.UniqueUserIDGenerator;

import nw.a_2;

import uv.c_2;

/**
 * Makes a new TryOnRequestDataStoreDefault on every get(). The generator is passed through as
 * given, not created here.
 */
public final class TryOnRequestDataStoreDefault_Factory implements c_2<TryOnRequestDataStoreDefault> {
  private final a_2<Context> contextProvider;

  private final a_2<UniqueUserIDGenerator> randomUUIDGeneratorProvider;

  public TryOnRequestDataStoreDefault_Factory(a_2<Context> contextProvider,
      a_2<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomUUIDGeneratorProvider = randomUUIDGeneratorProvider;
  }

  @Override
  public TryOnRequestDataStoreDefault get() {
    // Context is fetched first, then the generator, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), randomUUIDGeneratorProvider.get());
  }

  public static TryOnRequestDataStoreDefault_Factory create(
      a_2<Context> contextProvider,
      a_2<UniqueUserIDGenerator> randomUUIDGeneratorProvider) {
    return new TryOnRequestDataStoreDefault_Factory(contextProvider, randomUUIDGeneratorProvider);
  }

  public static TryOnRequestDataStoreDefault newInstance(Context context,
      UniqueUserIDGenerator randomUUIDGenerator) {
    return new TryOnRequestDataStoreDefault(context, randomUUIDGenerator);
  }
}
