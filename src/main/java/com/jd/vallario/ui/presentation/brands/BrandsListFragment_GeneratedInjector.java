package com.jd.vallario.ui.presentation.brands;

/**
 * Hilt_BrandsListFragment casts the generatedComponent() result to this type before injecting.
 */
public interface BrandsListFragment_GeneratedInjector {
  void injectBrandsListFragment(BrandsListFragment brandsListFragment);
}
