/*
 * Declares the generated component method that fills a BrandListActivity's injected fields.
 */
package com.jd.vallario.ui.brands;

public interface BrandListActivity_GeneratedInjector {
  void injectBrandListActivity(BrandListActivity brandListActivity);
}
