/*
 * Answers the mini basket view's queries from the cart held by the CartManager. Every call reads
 * the cart through getPeekCartCopy and passes it to CartHelper, so nothing is cached between
 * calls. The constructor hands the presenter to the view. loadBasketTotal does not return the
 * total; it pushes the shipping-formatted string back through the view.
 */
package com.jd.vallario.ui.productdetail.miniBasket.presenters;

import androidx.annotation.NonNull;

import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$Presenter;
import com.jd.vallario.ui.productdetail.miniBasket.miniBasketContract.MiniBasketContract$View;

import java.util.List;

import cart.CartManager;

import app.order.CartItem;

import app.commerce.CartHelper;

public class MiniBasketPresenter implements MiniBasketContract$Presenter {

    private CartManager basketRepository;
    @NonNull
    private final MiniBasketContract$View view;

    /**
     * Both fields are assigned before setPresenter, so the view never receives a half-built
     * presenter.
     */
    public MiniBasketPresenter(@NonNull MiniBasketContract$View miniBasketView, CartManager basketRepository) {
        view = miniBasketView;
        this.basketRepository = basketRepository;
        miniBasketView.setPresenter(this);
    }

    @Override
    public void start() {
    }

    @Override
    public List<CartItem> getPromoGroupItems(int groupId) {
        // A null from getPromoGroup means there is no group at that index, and it is passed on as
        // null.
        CartItem item = getPromoGroup(groupId);
        if (item != null) {
            return item.getProducts();
        }
        return null;
    }

    @Override
    public CartItem getPromoGroup(int groupId) {
        List<CartItem> items = CartHelper.getInstance().getPromotionItems(basketRepository.getPeekCartCopy());
        // groupId must not be negative. An index at or past the list size, or a null list, gives
        // null; for example, with 2 groups, groupId 2 returns null.
        if (items != null && items.size() > groupId) {
            return items.get(groupId);
        }
        return null;
    }

    @Override
    public void loadBasketTotal() {
        view.showBasketTotal(CartHelper.getInstance().getFormattedShipping(basketRepository.getPeekCartCopy()));
    }

    @Override
    public List<CartItem> getBasketItems() {
        return CartHelper.getInstance().getCartProducts(basketRepository.getPeekCartCopy());
    }

    @Override
    public int getPromoGroupCount() {
        return CartHelper.getInstance().getPromotionItems(basketRepository.getPeekCartCopy()).size();
    }
}
