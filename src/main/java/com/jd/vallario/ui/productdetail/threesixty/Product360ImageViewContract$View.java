/*
 * Display contract for the 360 image screen: a loading indicator, an error message id, the loaded
 * image list, and an initial empty state.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.model.media.ImageResource;

public interface Product360ImageViewContract$View extends BaseView<Product360ImageViewContract$Presenter> {
    void setLoading(boolean loading);
    void showError(int errorMessageId);
    void showImages(List<ImageResource> imageResources);
    void showInitialState();
}
