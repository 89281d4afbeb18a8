/*
 * Loads the images for a SKU through the repository and drives the view. It turns loading on
 * before the request and turns it off on either outcome, passing along the images or an error
 * message id. start() only resets the view to its initial state.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import app.faq.callback.ResultCallback;
import app.catalog.ProductRepository2;
import app.commerce.ConnectivityChecker;
import app.model.media.ImageResource;

import java.util.List;

public class Product360ImageViewPresenter implements Product360ImageViewContract$Presenter {

    private ProductRepository2 repository;
    private Product360ImageViewContract$View view;

    public Product360ImageViewPresenter(Product360ImageViewContract$View view, ProductRepository2 repository){
        this.view = view;
        // The presenter registers itself here, so callers do not need to keep a reference to it.
        view.setPresenter(this);
        this.repository = repository;
    }

    @Override
    public void start() {
        view.showInitialState();
    }

    public void loadImages(ConnectivityChecker connectivityChecker, final String sku) {
        view.setLoading(true);

        repository.loadCategoryItems(connectivityChecker, sku, new ResultCallback<List<ImageResource>>() {
            @Override
            public void onSuccess(List<ImageResource> input) {
                // The images are shown before loading is turned off, whereas the error path turns
                // loading off first.
                view.showImages(input);
                view.setLoading(false);
            }

            @Override
            public void onError(int errorMessageId) {
                view.setLoading(false);
                view.showError(errorMessageId);
            }
        });
    }
}
