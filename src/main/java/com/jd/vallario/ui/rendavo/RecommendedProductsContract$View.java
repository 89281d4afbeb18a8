/*
 * View contract for recommended products: it shows a list of product items together with a
 * currency string.
 */
package com.jd.vallario.ui.rendavo;

import app.recommendations.ProductItem;

import com.jd.vallario.ui.BaseView;

import java.util.List;

public interface RecommendedProductsContract$View extends BaseView<RecommendedProductsContract$Presenter> {
    void showRecommendedProducts(List<ProductItem> productList, String currency);
}
