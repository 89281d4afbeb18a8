package com.vallario.data.repositories.livesearch;

import android.content.Context;

import nw.a_2;

import uv.c_2;

public final class LiveSearchLocalDataStoreDefault_Factory implements c_2<LiveSearchLocalDataStoreDefault> {
  private final a_2<Context> contextProvider;

  public LiveSearchLocalDataStoreDefault_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LiveSearchLocalDataStoreDefault get() {
    // The local store needs only an Android Context. Whichever Context the provider yields is
    // passed on, and a new store is built on every call.
    return newInstance(contextProvider.get());
  }

  public static LiveSearchLocalDataStoreDefault_Factory create(a_2<Context> contextProvider) {
    return new LiveSearchLocalDataStoreDefault_Factory(contextProvider);
  }

  public static LiveSearchLocalDataStoreDefault newInstance(Context context) {
    return new LiveSearchLocalDataStoreDefault(context);
  }
}
