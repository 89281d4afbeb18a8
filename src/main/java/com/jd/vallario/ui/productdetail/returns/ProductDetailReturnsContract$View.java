/*
 * Display side of the returns screen, which receives either the loaded returns text or an error
 * message resource id.
 */
package com.jd.vallario.ui.productdetail.returns;

import com.jd.vallario.ui.BaseView;

public interface ProductDetailReturnsContract$View extends BaseView<ProductDetailReturnsContract$Presenter> {

    public void showReturnContent(String product);
    public void showError(int errorMessageId);

}
