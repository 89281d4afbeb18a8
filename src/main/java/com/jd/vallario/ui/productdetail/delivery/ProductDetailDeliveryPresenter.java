package com.jd.vallario.ui.productdetail.delivery;

import app.catalog.ProductRepository2;
import app.faq.callback.ResultCallback;

/**
 * Shows the delivery text of the product the overview loaded.
 */
public class ProductDetailDeliveryPresenter {

    private final ProductDetailDeliveryFragment view;
    private final ProductRepository2 repository;

    public ProductDetailDeliveryPresenter(ProductDetailDeliveryFragment view, ProductRepository2 repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
    }

    public void loadDelivery(String plu) {
        repository.getDeliveryText(plu, new ResultCallback<String>() {
            @Override
            public void onSuccess(String text) {
                view.showContent(text);
            }

            @Override
            public void onError(int errorCode) {
                view.showError(errorCode);
            }
        });
    }
}
