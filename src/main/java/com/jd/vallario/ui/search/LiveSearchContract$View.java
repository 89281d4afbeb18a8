/*
 * Declares the calls the search presenter makes on its view. The presenter switches the trending,
 * recent-search and recently-viewed areas on and off, fills them, and shows loading state and size
 * dialogs. It opens product, promotion, gift card and link screens, and reads back the current
 * query, message text and a ConnectivityChecker.
 */
package com.jd.vallario.ui.search;

import android.content.Context;

import app.search.SearchKeyword;
import app.search.SearchProduct;

import com.jd.vallario.ui.BaseView;

import app.commerce.ConnectivityChecker;

import java.util.List;

import product.Product2;

import wishlist.WishlistItem;

public interface LiveSearchContract$View extends BaseView<Object> {
    void addToCart(String sku, Product2 product, String variantId);

    void setTrendingVisible(boolean visible);

    void openGiftCardCustomisation(String sku, String size);

    void openPromotion(String id, String title, String url);

    String getSearchQuery();

    void refreshAfterDelay();

    void setSizeDialogCancelable(boolean enabled);

    void setLoading(boolean show);

    String getMessageText(int resId);

    void dismissSizeDialog();

    void openMainTab();

    void showSizeSelector(Product2 product, String[] sizes);

    void showHomeBanner(String url);

    void showRecentlyViewed(List<Product2> products);

    void setRecentProductsVisible(boolean visible);

    void openProductDetail(String sku);

    void setRecentContainerVisible(boolean visible);

    void showRecentProducts(List<SearchKeyword> recentSearchKeywords);

    void showSearchResults(List<SearchKeyword> productURLs, List<SearchProduct> products);

    /**
     * The arrays run in parallel: index i gives a size label, its stock flag and its variant SKU.
     */
    void showQuickBuyDialog(Context context, String[] sizes,
                            boolean[] outOfStock, String[] skus, Product2 product);

    void showTrending(List<SearchKeyword> searchKeywordList);

    ConnectivityChecker createSearchAnalytics();

    void addToWishlist(String productCode, WishlistItem wishListItem, String name);

    void initViews();

    void openExternalLink(String linkUrl, boolean openInCookiesWebView);
}
