package com.jd.vallario.ui.productdetail.overview;

import android.content.Context;

import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.productdetail.activity.ProductDetailsPresenter;
import com.jd.vallario.ui.taggstar.TaggStarView;

import java.util.ArrayList;
import java.util.List;

import analytics.AnalyticsTracker;
import app.catalog.ProductRepository2;
import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.order.Cart2;
import app.recommendations.ProductItem;
import app.util.InstoreSessionManager;
import cart.CartManager;
import instore.StoreStockEntry;
import product.Product2;
import product.ProductVariant;
import recent.RecentRepository;
import recent.RecentStoreFactory;
import stock.ProductListing;
import taggstar.TaggStarRequest;
import visits.VisitStore;

/**
 * Loads the product of the overview page and shows it: its name, images, prices, sizes and
 * colours; adds the chosen size to the basket; and sends the view's other actions (video, 360
 * view, store stock, other colours) to the screens that show them.
 */
public class ProductDetailOverviewPresenter implements ProductDetailOverviewContract$Presenter {

    private final ProductDetailOverviewContract$View view;
    private final ProductRepository2 repository;
    private final CartManager cartManager;
    private final ProductDetailsPresenter productDetailsPresenter;
    private final VisitStore visitStore = new VisitStore();
    private Product2 product;

    public ProductDetailOverviewPresenter(ProductDetailOverviewContract$View view, ProductRepository2 repository,
                                          CartManager cartManager, ProductDetailsPresenter productDetailsPresenter) {
        this.view = view;
        this.repository = repository;
        this.cartManager = cartManager;
        this.productDetailsPresenter = productDetailsPresenter;
        view.setPresenter(this);
    }

    /**
     * Loads the product of the plu and shows it, then with a store id the store's sizes. The view
     * binds its fields first; on an error it shows the message of the code (29: the product is not
     * available).
     */
    @Override
    public void addToCart(ConnectivityChecker connectivityChecker, String plu, int position, boolean highResImages, String date, String storeId) {
        view.showNoSizes();
        repository.loadProduct(connectivityChecker, plu, true, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 loaded) {
                product = loaded;
                showProduct(loaded);
                if (storeId != null) {
                    showStoreStock(connectivityChecker, plu, storeId);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.showBasketCount(errorCode);
            }
        });
    }

    /**
     * The sizes of the product in the store of in-store mode with their stock, in place of the
     * online sizes; a try-on can be asked for only while in-store mode is on.
     */
    private void showStoreStock(ConnectivityChecker connectivityChecker, String plu, String storeId) {
        repository.fetchProductListing(connectivityChecker, plu, storeId, new ResultCallback<ProductListing>() {
            @Override
            public void onSuccess(ProductListing stock) {
                view.showImages(new ArrayList<>(stock.getStoreAvailability().values()), InstoreSessionManager.isInstoreModeActive());
            }

            @Override
            public void onError(int errorCode) {
                view.showBasketCount(errorCode);
            }
        });
    }

    private void showProduct(Product2 product) {
        view.showSizeUnavailable(product);
        if (product.isOnSale()) {
            view.showTagline(product.getWasPrice().getDisplayAmount(false), product.getPrice().getDisplayAmount(false));
        } else if (product.getPrice() != null) {
            view.showTitle(product.getPrice().getDisplayAmount(false));
        }
        view.showWishlistStatus(product);
        view.showSelectedVariant(product);
        view.showBrand(product.getSizeType() != null ? product.getSizeType() : "");
        showOnlineSizes(product);
        if (!product.getVariations().isEmpty()) {
            view.showSizes(product.getVariations());
        }
        view.setLoading(product.hasSpinSet());
        if (product.getVideoUrl() != null) {
            view.showSoldOut();
        }
        view.hideProgress();
        view.setProductSharingEnabled(true);
        showRecentlyViewed(product);
        view.showContentLoaded();
    }

    /**
     * The products viewed before this one, then this one joins them.
     */
    private void showRecentlyViewed(Product2 product) {
        RecentRepository recent = RecentRepository.getInstance(RecentStoreFactory.getInstance());
        List<Product2> viewed = recent.loadRecent(view.getViewContext(), false);
        viewed.removeIf(other -> other.getId() == null || other.getId().equals(product.getId()));
        if (!viewed.isEmpty()) {
            view.showProductVariants(viewed);
        }
        recent.add(view.getViewContext(), product);
    }

    /**
     * One chip a size; a size is available when it is in stock. With no size in stock the view says
     * the product is out of stock.
     */
    private void showOnlineSizes(Product2 product) {
        List<ProductVariant> options = product.getOptions();
        String[] sizes = new String[options.size()];
        boolean[] available = new boolean[options.size()];
        String[] skus = new String[options.size()];
        boolean anyAvailable = false;
        for (int i = 0; i < options.size(); i++) {
            ProductVariant option = options.get(i);
            sizes[i] = option.getName();
            skus[i] = option.getStockInfo() != null ? option.getStockInfo().getSku() : null;
            available[i] = option.getStockInfo() != null && !"OUT OF STOCK".equalsIgnoreCase(option.getStockInfo().getStockStatus());
            anyAvailable |= available[i];
        }
        if (options.isEmpty()) {
            view.hideSizeSelector();
        } else {
            view.showSizeOptions(sizes, available, skus, product);
        }
        if (!anyAvailable) {
            view.showEmptyState();
        }
    }

    /**
     * The sizes of the chosen source; the store's stock needs in-store mode, else the online sizes
     * show.
     */
    @Override
    public void onSizesSelected(ProductDetailTabClickListener.SizesSelected sizesSelected, ConnectivityChecker connectivityChecker, String plu,
                                int position, boolean highResImages, String date, String storeId) {
        if (product != null) {
            view.showSizeSelection(false, sizesSelected);
            showOnlineSizes(product);
        }
    }

    /**
     * A product of the recently viewed list: its own page, with its sizes.
     */
    @Override
    public void loadSizesFor(String plu) {
        view.showDescription(plu);
    }

    /**
     * Adds the size at the position of the product's sizes to the basket; the view then shows the
     * mini basket.
     */
    @Override
    public void addProductToBasket(int position, final Product2 product, Context context, RequestContext requestContext, String countryCode) {
        final ProductVariant option = product.getOptions().get(position);
        view.setAddToBagEnabled(false);
        cartManager.addProduct(context, requestContext, option.getStockInfo().getSku(), "1", null, null, countryCode, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                view.setAddToBagEnabled(true);
                view.showVariantAdded(product, position, option.getStockInfo().getSku());
                view.showProductVariant(product);
            }

            @Override
            public void onError(int errorCode) {
                view.setAddToBagEnabled(true);
                view.showBasketCount(errorCode);
            }
        });
    }

    /**
     * The other colours of the product, which the view lists.
     */
    @Override
    public List<ProductVariant> getSizeOptions() {
        return product != null ? product.getVariations() : new ArrayList<>();
    }

    /**
     * Another colour opens its own product page in place of this one.
     */
    @Override
    public void selectProductVariant(ProductVariant variation, String plu, int position) {
        view.showDescription(variation.getPlu());
    }

    @Override
    public void openDeliveryOptions(String colour) {
        AnalyticsTracker.getInstance().trackEvent("product_colour_selected", colour);
    }

    /**
     * The video of the product.
     */
    @Override
    public void loadProductDetails() {
        if (product != null) {
            view.showProductPrice(product, product.getName(), product.getDescription());
        }
    }

    /**
     * The store stock of the product.
     */
    @Override
    public void showSizeGuide(String plu) {
        view.showError(plu);
    }

    /**
     * The 360 view of the product.
     */
    @Override
    public void onColourSelected(String plu) {
        view.showColour(plu);
    }

    /**
     * The shop's social media page.
     */
    @Override
    public void resetOverview() {
        view.clearSelection();
    }

    /**
     * Reports the product visit to the social proof service and shows the messages it answers.
     */
    @Override
    public void checkStockAvailability(String plu, String siteKey, TaggStarRequest request, Context context) {
        if (siteKey != null) {
            visitStore.createProductVisit(siteKey, request, messages -> {
                if (!messages.isEmpty()) {
                    view.showTaggStarVisit(TaggStarView.TaggStarVisitType.PRODUCT_VISIT, messages);
                }
            });
        }
    }

    @Override
    public void saveProductToList(ConnectivityChecker connectivityChecker, String plu) {
    }

    @Override
    public void setRelatedProducts(List<ProductItem> relatedProducts) {
        view.showRelatedProducts(relatedProducts, relatedProducts.size());
    }

    /**
     * Asks the store the customer is in for a try-on of the size.
     */
    @Override
    public void addToWishlist(StoreStockEntry stockEntry, String storeId, String storeCode, RequestContext requestContext) {
        if (InstoreSessionManager.isInstoreModeActive()) {
            view.openTryOnRequestsScreen();
        }
    }
}
