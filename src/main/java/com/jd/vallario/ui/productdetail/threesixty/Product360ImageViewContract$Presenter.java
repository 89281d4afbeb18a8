/*
 * Presenter of the 360 view, asked to load a product's spin images by sku.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

public interface Product360ImageViewContract$Presenter extends BasePresenter {

    void loadImages(ConnectivityChecker connectivityChecker, String sku);
}
