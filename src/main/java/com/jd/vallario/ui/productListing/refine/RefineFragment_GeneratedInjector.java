package com.jd.vallario.ui.productListing.refine;

/**
 * Entry point that fills the injected fields of the given RefineFragment.
 */
public interface RefineFragment_GeneratedInjector {
  void injectRefineFragment(RefineFragment fragment);
}
