package com.jd.vallario.ui.home;

import providers.Factory;
import providers.Preconditions;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  /**
   * Static, so callers can get the key without creating this factory.
   */
  public static String provideKey() {
    return Preconditions.d(HomeViewModel_HiltModules.KeyModule.provide());
  }
}
