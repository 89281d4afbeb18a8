package com.jd.vallario.ui.productdetail.description;

/**
 * Entry point that fills the injected fields of the given ProductDetailDescriptionFragment.
 */
public interface ProductDetailDescriptionFragment_GeneratedInjector {
  void injectProductDetailDescriptionFragment(ProductDetailDescriptionFragment fragment);
}
