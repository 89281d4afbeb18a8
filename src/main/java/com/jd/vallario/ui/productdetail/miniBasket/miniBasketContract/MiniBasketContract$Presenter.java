/*
 * Presenter side of the mini basket: pushes the basket total to the view and serves basket
 * products and promotion groups by zero-based index.
 */
package com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract;

import com.jd.vallario.ui.BasePresenter;

import java.util.List;

import app.order.CartItem;

public interface MiniBasketContract$Presenter extends BasePresenter {

    void loadBasketTotal();

    List<CartItem> getBasketItems();

    int getPromoGroupCount();

    List<CartItem> getPromoGroupItems(int groupId);

    CartItem getPromoGroup(int groupId);
}
