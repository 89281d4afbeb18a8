/*
 * Fetches the returns text for an id from the repository and passes the asynchronous outcome to
 * the view: the text on success, or the error message resource id on failure.
 */
package com.jd.vallario.ui.productdetail.returns;

import app.catalog.ProductRepository2;
import app.faq.callback.ResultCallback;

public class ProductDetailReturnsPresenter implements ProductDetailReturnsContract$Presenter {

    private final ProductDetailReturnsContract$View view;
    private final ProductRepository2 repository;

    public ProductDetailReturnsPresenter(ProductDetailReturnsContract$View view, ProductRepository2 repository) {
        this.view = view;
        this.repository = repository;

        // The presenter registers itself with the view while it is being constructed, so the view
        // can call back as soon as this object exists.
        view.setPresenter(this);
    }



    @Override
    public void getProductReturnContent(String returnId) {
        repository.getReturnsText(returnId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String content) {
                view.showReturnContent(content);
            }

            @Override
            public void onError(int errorMessageId) {
                view.showError(errorMessageId);
            }
        });
    }
}
