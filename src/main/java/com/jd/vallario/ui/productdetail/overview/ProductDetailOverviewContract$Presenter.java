/*
 * Presenter side of the product detail overview. It loads product details, sizes and colour
 * variants, and it handles size and variant selection, stock checks, adding to the cart or basket,
 * the wishlist, saved lists and delivery options. Apart from getSizeOptions, every method returns
 * void, so results reach the screen through the overview view.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;
import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;

import java.util.List;

import product.Product2;
import product.ProductVariant;

import app.recommendations.ProductItem;

import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;

import instore.StoreStockEntry;

import taggstar.TaggStarRequest;

public interface ProductDetailOverviewContract$Presenter extends BasePresenter {

    void loadSizesFor(String entryId);

    /**
     * onSizesSelected takes these same six arguments, from connectivityChecker to storeId, in the
     * same order after its sizesSelected argument.
     */
    void addToCart(ConnectivityChecker connectivityChecker, String plu, int position, boolean highResImages, String date, String storeId);

    void showSizeGuide(String tag);

    void addToWishlist(StoreStockEntry stockEntry, String productGroupId, String productName, RequestContext requestContext);

    void onSizesSelected(ProductDetailTabClickListener.SizesSelected sizesSelected, ConnectivityChecker connectivityChecker, String plu, int position,
                         boolean highResImages, String date, String storeId);

    void onColourSelected(String entryId);

    void saveProductToList(ConnectivityChecker connectivityChecker, String listId);

    void setRelatedProducts(List<ProductItem> relatedProducts);

    /**
     * This is the only method in the contract that returns data to its caller.
     */
    List<ProductVariant> getSizeOptions();

    void openDeliveryOptions(String productUrl);

    void loadProductDetails();

    /**
     * checkStockAvailability and addProductToBasket take a Context, which the view can supply
     * through getViewContext.
     */
    void checkStockAvailability(String plu, String siteKey, TaggStarRequest request, Context context);

    void selectProductVariant(ProductVariant sizeOption, String sku, int position);

    void addProductToBasket(int quantity, Product2 product, Context context, RequestContext requestContext, String sizeVariantId);

    void resetOverview();
}
