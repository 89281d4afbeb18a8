package com.jd.vallario.ui.presentation.brands;

import uv.c_2;
import uv.f_2;

public final class BrandsListViewModel_HiltModules_KeyModule_ProvideFactory implements c_2<String> {
  /**
   * Static, and reads no instance state.
   */
  public static String provideKey() {
    return f_2.d(BrandsListViewModel_HiltModules$KeyModule.provide());
  }
}
