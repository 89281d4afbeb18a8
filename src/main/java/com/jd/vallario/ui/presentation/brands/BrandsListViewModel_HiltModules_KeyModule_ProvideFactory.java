/*
 * Supplies a String binding: get() delegates to provideKey, which returns
 * BrandsListViewModel_HiltModules$KeyModule.provide() after a non-null check.
 */
package com.jd.vallario.ui.presentation.brands;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BrandsListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKey();
  }

  public static String provideKey() {
    return Preconditions.checkNotNullFromProvides(BrandsListViewModel_HiltModules$KeyModule.provide());
  }
}
