/*
 * Reads the product for a plu from the repository's cache and passes its description, or the error
 * code, to the fragment. Building the presenter registers it with the fragment, which lets the
 * fragment's loadContent reach loadDescription.
 */
package com.jd.vallario.ui.productdetail.description;

import app.catalog.ProductRepository2;
import app.faq.callback.ResultCallback;
import product.Product2;

/**
 * Shows the description of the product the overview loaded.
 */
public class ProductDetailDescriptionPresenter {

    private final ProductDetailDescriptionFragment view;
    private final ProductRepository2 repository;

    public ProductDetailDescriptionPresenter(ProductDetailDescriptionFragment view, ProductRepository2 repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    public void loadDescription(String plu) {
        repository.findCachedProduct(plu, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                view.showContent(product.getDescription());
            }

            @Override
            public void onError(int errorCode) {
                view.showError(errorCode);
            }
        });
    }
}
