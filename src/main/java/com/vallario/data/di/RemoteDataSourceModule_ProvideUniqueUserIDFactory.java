package com.vallario.data.di;

import android.content.Context;

import com.vallario.data.common.RandomIDGenerator;
import com.vallario.data.common.UniqueUserIDGenerator;

import nw.a_2;

import uv.c_2;
import uv.f_2;

/**
 * Supplies the UniqueUserIDGenerator that RemoteDataSourceModule builds from a Context and a
 * RandomIDGenerator.
 */
public final class RemoteDataSourceModule_ProvideUniqueUserIDFactory implements c_2<UniqueUserIDGenerator> {
  private final a_2<Context> contextProvider;

  private final a_2<RandomIDGenerator> randomIDGeneratorProvider;

  public RemoteDataSourceModule_ProvideUniqueUserIDFactory(a_2<Context> contextProvider,
      a_2<RandomIDGenerator> randomIDGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.randomIDGeneratorProvider = randomIDGeneratorProvider;
  }

  @Override
  public UniqueUserIDGenerator get() {
    // Nothing is cached here. Every get() asks both providers again and calls the module again, so
    // whether callers share one generator depends on them.
    return provideUniqueUserID(contextProvider.get(), randomIDGeneratorProvider.get());
  }

  public static RemoteDataSourceModule_ProvideUniqueUserIDFactory create(
      a_2<Context> contextProvider, a_2<RandomIDGenerator> randomIDGeneratorProvider) {
    return new RemoteDataSourceModule_ProvideUniqueUserIDFactory(contextProvider, randomIDGeneratorProvider);
  }

  public static UniqueUserIDGenerator provideUniqueUserID(Context context,
      RandomIDGenerator randomIDGenerator) {
    return f_2.d(RemoteDataSourceModule.INSTANCE.provideUniqueUserID(context, randomIDGenerator));
  }
}
