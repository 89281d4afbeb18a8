/*
 * Presenter contract for recommended products: it loads products for a product id, loads
 * recommendations with a connectivity checker, and handles a product click.
 */
package com.jd.vallario.ui.rendavo;

import app.recommendations.ProductItem;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

public interface RecommendedProductsContract$Presenter extends BasePresenter {
    void loadProducts(ConnectivityChecker connectivityChecker, String productId);

    void loadRecommendations(ConnectivityChecker connectivityChecker);

    void onProductClicked(ProductItem productItem);
}
