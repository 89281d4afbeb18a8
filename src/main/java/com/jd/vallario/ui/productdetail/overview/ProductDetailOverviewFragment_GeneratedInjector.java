/*
 * Entry point through which the overview fragment's base class injects that fragment's fields.
 */
package com.jd.vallario.ui.productdetail.overview;

public interface ProductDetailOverviewFragment_GeneratedInjector {
    void injectFragment(ProductDetailOverviewFragment productDetailOverviewFragment);
}
