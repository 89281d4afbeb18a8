package com.jd.vallario.ui.presentation.brands;

/**
 * Hilt_BrandsListFragment casts the X8() result to this type before injecting.
 */
public interface BrandsListFragment_GeneratedInjector {
  void injectBrandsListFragment(BrandsListFragment brandsListFragment);
}
