/*
 * Declares what the product-list screen must offer: showing products, filters, facets, sort
 * options, variant and size pickers, basket and wish-list feedback, and loading, refresh and empty
 * states. It is a BaseView typed with ProductListContract$Presenter and also a
 * ProductListClickListener. The same object therefore receives the product, quick-buy and
 * wish-list taps that ProductListAdapter forwards.
 */
package com.jd.vallario.ui.productListing;

import com.jd.vallario.ui.BaseView;

import app.commerce.ConnectivityChecker;

import java.util.List;

import listeners.ProductListClickListener;

import app.order.Cart2;

import product.Product2;

import search.Facet2;
import search.FacetValue;
import search.SearchResult;

/**
 * The View that controls the product list.
 */

public interface ProductListContract$View extends BaseView<ProductListContract$Presenter>, ProductListClickListener {
    void showFilterOptions(String[] sizes, boolean[] inStock, String[] skus, Product2 product);
    void showFilters(List<FacetValue> facetValuesToShow);
    void showVariantPicker(Product2 product, int selectedSizeIndex, String[] availableSizes);
    void showTitle(String title);
    void refreshList();
    void hideList();
    void showEmptyView();
    void hideEmptyState();
    void setBottomLoaderVisible(boolean categorySorted);
    void showProductOptions(Product2 product, String screenName, Cart2 cart);
    void showSnackbar(String message, int duration);
    void showWishListState(boolean inWishList);
    void showAddedToBasket(String name, int quantity, Product2 product);
    void showProducts(List<Product2> products);
    void showProductMessage(String messages, Product2 product, String screen);
    void showSortSheet();
    void setSelectedTab(int positionInWishList);
    void hideRefreshing();
    void showFacet(Facet2 facet);
    void clearFilters();
    void showPriceRange(String currency, String lowestPrice, String highestPrice);
    void setFilterEnabled(boolean visible);
    void showNoNetwork();
    void showSortOption(SearchResult result);
    void dismissFilters();
    void setLoadMoreEnabled(boolean scrolling);
    /**
     * Only getListState and getSortLabel return values; every other method here returns void.
     */
    ConnectivityChecker getListState();
    void setRefreshing(boolean enabled);
    void setSwipeEnabled(boolean scrolling);
    void setProgressVisible(boolean loading);
    void hideLoading();
    void showItemCount(int listSize);
    void updateItemRange(int fromIndex, int toIndex);
    String getSortLabel(int sortType);
    void setBannerVisible(boolean isBannerVisible);
}
