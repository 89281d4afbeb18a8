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
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.giftcard.GiftOptions;
import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationResponse;
import app.model.inspiration.TaggedProduct;
import app.order.Cart2;
import app.recommendations.ProductItem;
import app.util.InstoreSessionManager;
import cart.CartManager;
import com.vallario.domain.common.Result;
import com.vallario.domain.entities.tryonrequest.TryOnRequests;
import com.vallario.domain.repositories.TryOnRequestRepository;
import homedata.HomePageRepository;
import homeremote.HomePageRemoteSource;
import instore.StoreStockEntry;
import product.Product2;
import product.ProductVariant;
import products.ProductUtils;
import recent.RecentRepository;
import recent.RecentStoreFactory;
import stock.ProductListing;
import taggstar.TaggStarRequest;
import visits.VisitStore;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;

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
    private final TryOnRequestRepository tryOnRequests;
    private final VisitStore visitStore = new VisitStore();
    private Product2 product;

    public ProductDetailOverviewPresenter(ProductDetailOverviewContract$View view, ProductRepository2 repository,
                                          CartManager cartManager, ProductDetailsPresenter productDetailsPresenter, TryOnRequestRepository tryOnRequests) {
        this.view = view;
        this.repository = repository;
        this.cartManager = cartManager;
        this.productDetailsPresenter = productDetailsPresenter;
        this.tryOnRequests = tryOnRequests;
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
     * The sizes of the chosen source: the store's stock when the store's are chosen and a store is
     * given, else the online sizes.
     */
    @Override
    public void onSizesSelected(ProductDetailTabClickListener.SizesSelected sizesSelected, ConnectivityChecker connectivityChecker, String plu,
                                int position, boolean highResImages, String date, String storeId) {
        if (product != null) {
            view.showSizeSelection(false, sizesSelected);
            if (sizesSelected == ProductDetailTabClickListener.SizesSelected.IN_STORE && storeId != null) {
                showStoreStock(connectivityChecker, plu, storeId);
            } else {
                showOnlineSizes(product);
            }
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
     * mini basket. A gift card's amount first opens its form, whose answer comes back to
     * addGiftCardToBasket.
     */
    @Override
    public void addProductToBasket(int position, final Product2 product, Context context, RequestContext requestContext, String countryCode) {
        final ProductVariant option = product.getOptions().get(position);
        if (isGiftCard(product)) {
            view.showFeature(option.getStockInfo().getSku(), option.getName());
        } else {
            addToBag(product, position, option.getStockInfo().getSku(), null, context, requestContext, countryCode);
        }
    }

    /**
     * The gift card form's answer: the amount of the card with its delivery goes in the basket.
     */
    public void addGiftCardToBasket(String sku, GiftOptions giftOptions, Context context) {
        if (product != null) {
            int position = 0;
            for (int i = 0; i < product.getOptions().size(); i++) {
                if (product.getOptions().get(i).getStockInfo() != null && sku.equals(product.getOptions().get(i).getStockInfo().getSku())) {
                    position = i;
                }
            }
            addToBag(product, position, sku, giftOptions, context, new RequestContext(context), FasciaConfig.getInstance().getCountryCode());
        }
    }

    /**
     * A virtual gift card, or a product the gift card configuration names (those that earn no
     * loyalty).
     */
    private static boolean isGiftCard(Product2 product) {
        return "VIRTUAL_GIFTCARD".equals(product.getType()) || ProductUtils.isLoyaltyExcluded(product.getId());
    }

    private void addToBag(final Product2 product, int position, String sku, GiftOptions giftOptions, Context context, RequestContext requestContext, String countryCode) {
        view.setAddToBagEnabled(false);
        cartManager.addProduct(context, requestContext, sku, "1", null, giftOptions, countryCode, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                view.setAddToBagEnabled(true);
                view.showVariantAdded(product, position, sku);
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

    /**
     * The card of customers' photos of the product: those of the shop's photo feed tagged with it,
     * each leading to shop the look.
     */
    @Override
    public void saveProductToList(ConnectivityChecker connectivityChecker, String plu) {
        HomePageRepository.getInstance(HomePageRemoteSource.getInstance()).fetchInspirations(connectivityChecker, new ResultCallback<InspirationResponse>() {
            @Override
            public void onSuccess(InspirationResponse response) {
                List<Inspiration2> photos = new ArrayList<>();
                for (Inspiration2 photo : response.getData().getItems()) {
                    for (int i = 0; photo.getProducts() != null && i < photo.getProducts().size(); i++) {
                        TaggedProduct tagged = photo.getProducts().get(i);
                        if (tagged.getMetadata() != null && plu.equals(tagged.getMetadata().getProductId()) && !photos.contains(photo)) {
                            photos.add(photo);
                        }
                    }
                }
                view.showDeliveryOptions(photos);
            }

            @Override
            public void onError(int errorCode) {
                view.showDeliveryOptions(new ArrayList<>());
            }
        });
    }

    @Override
    public void setRelatedProducts(List<ProductItem> relatedProducts) {
        view.showRelatedProducts(relatedProducts, relatedProducts.size());
    }

    /**
     * Asks the store the customer is in for a try-on of the size (for the signed-in customer, else
     * the device's shopper), then shows the customer's try-on requests.
     */
    @Override
    public void addToWishlist(StoreStockEntry stockEntry, String storeId, String storeCode, RequestContext requestContext) {
        if (InstoreSessionManager.isInstoreModeActive() && product != null) {
            String sku = product.getId();
            for (ProductVariant option : product.getOptions()) {
                if (option.getName().equals(stockEntry.getLabel()) && option.getStockInfo() != null) {
                    sku = option.getStockInfo().getSku();
                }
            }
            String customerId = InstoreSessionManager.getCustomerId(view.getViewContext());
            tryOnRequests.addTryonRequest(customerId != null ? customerId : "", sku, storeId, new Continuation<Result<TryOnRequests>>() {
                @Override
                public CoroutineContext getContext() {
                    return Dispatchers.getMain();
                }

                @Override
                public void resumeWith(Object result) {
                    if (result instanceof Result.Success) {
                        view.openTryOnRequestsScreen();
                    } else {
                        view.showBasketCount(2);
                    }
                }
            });
        }
    }
}
