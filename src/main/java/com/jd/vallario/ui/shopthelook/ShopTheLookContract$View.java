/*
 * View side of the shop-the-look screen, driven by its presenter. The presenter sets the loading
 * state and lists the look's products, and runs a size dialog for picking a size. It reports cart
 * additions and the cart count, and opens product detail or wish list items. getMessage turns a
 * numeric code into text. getRequestHelper and getContext give the presenter a connectivity
 * checker and a context.
 */
package com.jd.vallario.ui.shopthelook;

import android.content.Context;

import product.Product2;

import com.jd.vallario.ui.BaseView;

import app.commerce.ConnectivityChecker;

import wishlistdata.WishListItem;

import java.util.List;

public interface ShopTheLookContract$View extends BaseView<ShopTheLookContract$Presenter> {

    void bindViews();

    void loadInitialData();

    void setLoading(boolean loading);

    void showItems(List<Product2> products);

    void showContent();

    void showMessage(String message);

    void showError(String message);

    String getMessage(int messageCode);

    void showSizeDialog(Product2 product, String[] sizes);

    void dismissSizeDialog();

    void setSizeDialogProgress(boolean progress);

    void updateItemAndScroll(String[] sizes, boolean[] inStock, String[] skus, Product2 product);

    void showCartAdded();

    void updateCartCount(int quantity);

    void openProductDetail(String sku);

    void showProductWithSize(String sku, Product2 product, String price);

    void showWishlistItem(WishListItem item, String price);

    ConnectivityChecker getRequestHelper();

    Context getContext();
}
