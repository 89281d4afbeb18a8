/*
 * Display side of the product detail overview. The presenter pushes title, brand, price, images,
 * sizes, stock, delivery, reviews, promotions and recommendation data into these methods, most of
 * which return nothing. Only isSizeSelected, getSelectedSize and getViewContext return values,
 * which lets the presenter read the current size selection and obtain a Context.
 */
package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;

import app.recommendations.ProductItem;

import com.jd.vallario.ui.BaseView;
import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.taggstar.TaggStarView;

import java.util.List;

import product.Product2;
import product.ProductVariant;

import instore.StoreStockEntry;

import app.model.inspiration.Inspiration2;

import tagmodel.MessagesItem;


/**
 * Extending ProductDetailTabClickListener means the same view also takes that listener's
 * callbacks, and BaseView supplies the setPresenter hook that pairs it with its presenter.
 */
public interface ProductDetailOverviewContract$View extends BaseView<ProductDetailOverviewContract$Presenter>, ProductDetailTabClickListener {

    void showWishlistStatus(Product2 product);

    boolean isSizeSelected();

    void showSizeOptions(String[] sizesForFit, boolean[] availableSizes, String[] sizeIds, Product2 product);

    void hideSizeSelector();

    void showVariantAdded(Product2 product, int quantity, String selectedSize);

    void showDescription(String description);

    void showProductVariants(List<Product2> productVariants);

    void showSoldOut();

    void showProductVariant(Product2 product);

    void showContentLoaded();

    void showTitle(String title);

    void showImages(List<StoreStockEntry> images, boolean isOutOfStock);

    void showTaggStarVisit(TaggStarView.TaggStarVisitType taggStarVisitType, List<MessagesItem> productIds);

    void showStockStatus(String stockStatus);

    void hideProgress();

    void showColour(String colour);

    void showShareDetails(String name, String brandName, String colour, String url);

    void showReviews(List<ProductItem> reviews, String productId);

    void showEmptyState();

    void setAddToBagEnabled(boolean enabled);

    void showQuantityError(String error, int maxQuantity);

    void setLoading(boolean isLoading);

    void showBasketCount(int basketItemCount);

    void showBrand(String brand);

    void showSelectedVariant(Product2 selectedProduct);

    void setProductSharingEnabled(boolean isEnabled);

    void clearSelection();

    void showSizeUnavailable(Product2 product);

    void showDeliveryMessage(String message, String url);

    void showStoreStock(String message);

    void showDeliveryOptions(List<Inspiration2> deliveryOptionsItems);

    void showAddedToBasket();

    void showNoStock();

    void showProductPrice(Product2 product, String price, String previousPrice);

    void showFeature(String productFeatureName, String productFeatureValue);

    void showTagline(String duration, String keywords);

    void showNoSizes();

    void showRecentlyViewed(List<ProductItem> recentlyViewed);

    void showSizes(List<ProductVariant> sizes);

    void showRelatedProducts(List<ProductItem> products, int position);

    /**
     * Takes the same SizesSelected type that the presenter's onSizesSelected receives, together
     * with whether a selection is made.
     */
    void showSizeSelection(boolean selected, ProductDetailTabClickListener.SizesSelected sizeSelection);

    void showError(String error);

    /**
     * Together with isSizeSelected, this lets the presenter read the selection held by the view
     * before it acts.
     */
    String getSelectedSize();

    void showPromotion(String promotionText);

    /**
     * Supplies the Context that presenter calls such as checkStockAvailability and
     * addProductToBasket take.
     */
    Context getViewContext();
}
