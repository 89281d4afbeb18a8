/*
 * Supplies the string from HomeViewModel_HiltModules$KeyModule.provide, failing instead of
 * returning null; get simply delegates to provideKey.
 */
package com.jd.vallario.ui.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(HomeViewModel_HiltModules$KeyModule.provide());
  }
}
