package com.jd.vallario.ui.wishlist;

import product.Product2;

/**
 * The wish list tab's holder, as the wish list screens inside it report to it: a loaded list, the
 * login state, a list to open, and a size to pick before adding an item to the basket.
 */
public interface FragmentCallback {
    void onWishListLoaded();

    void onLoginResult(Boolean result);

    void openWishlist(String wishListId);

    void setLoading(boolean loading);

    void showError(String message);

    void showMultiChoiceDialog(String[] sizeList, boolean[] inStockSizeList, String[] variantIds, Product2 product,
                               String districtId);
}
