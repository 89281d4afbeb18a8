/*
 * Asks for a product's returns content, given the product's plu.
 */
package com.jd.vallario.ui.productdetail.returns;

import com.jd.vallario.ui.BasePresenter;

public interface ProductDetailReturnsContract$Presenter extends BasePresenter {

    void getProductReturnContent(String plu);
}
