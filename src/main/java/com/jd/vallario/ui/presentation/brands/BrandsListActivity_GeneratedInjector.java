package com.jd.vallario.ui.presentation.brands;

/**
 * Hilt_BrandsListActivity casts the X8() result to this type before injecting.
 */
public interface BrandsListActivity_GeneratedInjector {
  void injectBrandsListActivity(BrandsListActivity brandsListActivity);
}
