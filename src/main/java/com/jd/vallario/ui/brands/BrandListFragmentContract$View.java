/*
 * Declares what the brand list view must show: loading state, an error message resource, a network
 * error toggle and a brand list.
 */
package com.jd.vallario.ui.brands;

import branddata.BrandList2;

import com.jd.vallario.ui.BaseView;

// View
public interface BrandListFragmentContract$View extends BaseView<BrandListFragmentContract$Presenter> {
    public void showLoading(boolean flag);

    public void showError(int messageId);

    public void showNetworkError(boolean visible);

    public void showBrands(BrandList2 brands);
}
