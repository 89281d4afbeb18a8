package com.jd.vallario.ui.shopthelook;

import android.content.Context;

import banner.Banner;

import product.Product2;

import com.jd.vallario.ui.BaseView;

import app.commerce.ConnectivityChecker;

import java.util.List;

/**
 * View side of the shop-the-look screen. The presenter drives loading, products, sizes, favourites
 * and errors through these calls.
 */
public interface ShopTheLookContract$View extends BaseView<ShopTheLookContract$Presenter> {

    void hideLoading();

    void showProductDetails(String productId, Product2 product, String size);

    void showSizes(Product2 product, String[] sizes);

    void showMessage(String message);

    void setFavourite(boolean favourite);

    void showErrorResource(int resourceId);

    void showBanner(Banner banner, String imageUrl);

    void setRefreshing(boolean refreshing);

    String getStringResource(int resourceId);

    void showProducts(List<Product2> products);

    void showEmptyState();

    void showError(String message);

    void showSizeSelector(String[] sizes, boolean[] available, String[] skus, Product2 product);

    void clearState();

    void showContent();

    ConnectivityChecker getShopTheLookData();

    Context getContext();

}
