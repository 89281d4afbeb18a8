/*
 * Type the fragment base class casts its component to, so that it can call inject.
 */
package com.jd.vallario.ui.rendavo;

public interface RecommendedProductsFragment_GeneratedInjector {
    void inject(RecommendedProductsFragment recommendedProductsFragment);
}
