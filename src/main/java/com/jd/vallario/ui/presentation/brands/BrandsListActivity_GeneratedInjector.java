package com.jd.vallario.ui.presentation.brands;

/**
 * Hilt_BrandsListActivity casts the generatedComponent() result to this type before injecting.
 */
public interface BrandsListActivity_GeneratedInjector {
  void injectBrandsListActivity(BrandsListActivity brandsListActivity);
}
