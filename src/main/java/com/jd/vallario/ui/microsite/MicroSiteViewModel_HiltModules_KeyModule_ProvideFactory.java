package com.jd.vallario.ui.microsite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    // The key string from the key module, checked not null before it is provided.
    return Preconditions.checkNotNullFromProvides(MicroSiteViewModel_HiltModules$KeyModule.provide());
  }
}
