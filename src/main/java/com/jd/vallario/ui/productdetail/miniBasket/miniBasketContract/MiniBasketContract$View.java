/*
 * View side of the mini basket, which receives the formatted total string that the presenter
 * pushes through showBasketTotal.
 */
package com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract;

import com.jd.vallario.ui.BaseView;

public interface MiniBasketContract$View extends BaseView<MiniBasketContract$Presenter> {

    void showBasketTotal(String formattedShipping);
}
