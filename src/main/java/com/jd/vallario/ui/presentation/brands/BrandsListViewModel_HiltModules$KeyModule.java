package com.jd.vallario.ui.presentation.brands;

/**
 * The key under which the view model factory finds BrandsListViewModel's provider.
 */
public final class BrandsListViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.jd.vallario.ui.presentation.brands.BrandsListViewModel";
  }
}
