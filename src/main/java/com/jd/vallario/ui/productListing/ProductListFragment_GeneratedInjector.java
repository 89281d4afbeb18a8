/*
 * Declares the method Hilt_ProductListFragment casts its component to before injecting itself.
 */
package com.jd.vallario.ui.productListing;

public interface ProductListFragment_GeneratedInjector {
  void injectProductListFragment(ProductListFragment productListFragment);
}
