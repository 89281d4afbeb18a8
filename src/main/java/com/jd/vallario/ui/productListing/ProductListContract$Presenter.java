package com.jd.vallario.ui.productListing;

import com.jd.vallario.ui.BasePresenter;

/**
 * The presenter side of the product list; the list works with ProductListPresenter.
 */
public interface ProductListContract$Presenter extends BasePresenter {
}
