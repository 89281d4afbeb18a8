/*
 * Drives the look screen. It runs the product search for the look's ids, loads one product's size
 * options either into the list (loadSizes) or into a size dialog (loadProduct), adds one SKU or
 * one SKU per look item to the cart, and saves a chosen size to a local or remote wish list. It
 * talks to the view only through ShopTheLookContract$View, which also supplies messages by numeric
 * code and the request context. Shared state is lookItems from the last search, indexed by
 * getSizeText and addLookToCart; currentSku, set by cart and size choices and read by analytics
 * and wish list code; and skus, the last look list. loadItems must have succeeded before
 * addLookToCart runs.
 */
package com.jd.vallario.ui.shopthelook;

import android.content.Context;
import android.text.TextUtils;

import analytics.CartAnalytics;

import app.faq.callback.ResultCallback;

import cart.CartManager;

import app.catalog.ProductRepository2;

import com.vallario.domain.repositories.CustomerRepository;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.size.R;

import app.config2.FasciaConfig;

import customer.CustomerRepositoryImpl;

import app.commerce.CartHelper;
import app.commerce.ConnectivityChecker;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;

import helpers.ProductFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import product.CategoryRef;
import product.OptionGroup;
import product.Product2;
import product.ProductVariant;

import app.order.Cart2;

import pricing.MemberPricing;

import search.SearchResult;

import config.AppConfig2;

import app.wishlist.WishListIdListener;
import wishlist.WishListManager;

import wishlistdata.WishListItem;

import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistPayload;

public class ShopTheLookPresenter implements ShopTheLookContract$Presenter {

    private ProductRepository2 lookRepository;
    private ShopTheLookContract$View view;
    /**
     * Despite the name, this is a WishListManager; it serves wish list lookups, local adds and
     * remote updates.
     */
    private WishListManager cartManager;
    /**
     * Supplies the customer id for remote wish list updates and the customer data for member
     * pricing.
     */
    private CustomerRepositoryImpl session;
    private ArrayList<String> productIds;
    /**
     * Last SKU acted on; overwritten by addToCart, onSizeSelected and the loop in addAllToCart.
     */
    private String currentSku;
    private final CartManager cartService;
    /**
     * Null until the first search succeeds.
     */
    private List<Product2> lookItems;
    /**
     * Set by addLookToCart once every look item has a valid size.
     */
    private List<String> skus;
    private CustomerRepository customerRepository;

    public ShopTheLookPresenter(ShopTheLookContract$View view,
                                ProductRepository2 lookRepository,
                                WishListManager cartManager,
                                final CustomerRepositoryImpl session,
                                CartManager cartService,
                                ArrayList<String> productIds,
                                CustomerRepository customerRepository) {

        this.view = view;
        this.lookRepository = lookRepository;
        this.cartManager = cartManager;
        this.session = session;
        this.cartService = cartService;
        this.productIds = productIds;
        this.customerRepository = customerRepository;

        // Hands itself to the view, so the view holds this presenter before start is called.
        view.setPresenter(this);
    }

    public void loadItems(ConnectivityChecker connectivityChecker, List<String> productIds) {
        ResultCallback<SearchResult> productSearchResultCallback = new ResultCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult searchResult) {
                view.setLoading(false);

                // Kept for getSizeText and addLookToCart, which index it by row.
                lookItems = searchResult.getProducts();
                view.showItems(searchResult.getProducts());
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);

                view.showMessage(getMessage(errorCode));
            }
        };

        // The repository runs the search with the query and sort state that applyFilter set.
        lookRepository.loadSearchResults(connectivityChecker, productSearchResultCallback);
    }

    public void loadProduct(String skuNo, boolean expired) {
        view.setLoading(true);
        lookRepository.loadProduct(new RequestContext(view.getContext()), skuNo, expired, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                view.setLoading(false);

                if (product != null) {
                    // Only the option names go to the dialog; the index picked there later maps
                    // back to these names.
                    List<ProductVariant> sizeOptions = product.getOptions();
                    int sizeCount = sizeOptions.size();
                    if (sizeCount != 0) {
                        String[] optionIds = new String[sizeCount];
                        for (int i = 0; i < sizeCount; i++) {
                            optionIds[i] = product.getOptions().get(i).getName();
                        }

                        view.showSizeDialog(product, optionIds);
                    } else {
                        // A product with no options gives message 27; a null product gives message
                        // 2.
                        view.showMessage(getMessage(27));
                    }
                } else {
                    view.showMessage(getMessage(2));
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showMessage(getMessage(errorCode));
            }
        });
    }

    public String getMessage(int messageCode) {
        return view.getMessage(messageCode);
    }

    @Override
    public void start() {
        // Views are bound first so that result callbacks find them.
        view.bindViews();
        view.loadInitialData();
    }

    public void addToCart(Context context, final String sku, List<OptionGroup> selectedOptions, boolean queueEnabled) {
        currentSku = sku;
        // Closes any open size dialog before the request.
        view.dismissSizeDialog();

        // When offline, no request is made and message 1 is shown instead.
        if (view.getRequestHelper().isOnline()) {
            view.setLoading(true);
            // Adds quantity "1" of the SKU with the store's country code; selectedOptions goes
            // through convertOrders and is null when called from the fragment.
            cartService.addProduct(context, new RequestContext(context), sku, String.valueOf(1), CartHelper.getInstance().convertOrders(selectedOptions), null, FasciaConfig.getInstance().getCountryCode(), new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 result) {
                    view.setLoading(false);

                    view.showCartAdded();

                    // After a successful add, addAllToCart sends add-to-cart analytics.
                    addAllToCart();
                }

                @Override
                public void onError(int errorCode) {
                    view.setLoading(false);

                    String message;
                    // Code 987 refreshes the badge from a copy of the cart and shows no text; 409
                    // also shows no text; any other code shows message 2.
                    if (errorCode == 987) {
                        view.updateCartCount(CartHelper.getInstance().getItemCount(cartService.getPeekCartCopy()));
                        message = "";
                    } else if (errorCode == 409) {
                        message = "";
                        getMessage(409);
                    } else {
                        message = getMessage(2);
                    }

                    if (!message.isEmpty()) {
                        view.showMessage(message);
                    }
                }
            });
        } else {
            view.showMessage(getMessage(1));
        }
    }

    // Returns the SKU of the size option whose name matches the given label
    private String findPrice(Product2 product, String sizeLabel) {
        for (ProductVariant option : product.getOptions()) {
            if (option.getName().equals(sizeLabel)) {
                return option.getVariant().getSku();
            }
        }

        return null;
    }

    private void addToWishlist(Product2 product, String sizeLabel) {
        // The item is keyed by currentSku, which onSizeSelected has just set to the variant SKU,
        // plus the product's name, colour, image, display price and brand.
        WishListItem wishlistItem = new WishListItem(currentSku, product.getName(), sizeLabel, product.getColour().getCode(), product.getColour().getName(), product.getImageUrl(), ProductFormatter.getDisplayPrice(product), product.getBrand());
        // An item already present gives message 19 and is not added again.
        if (cartManager.containsItem(wishlistItem)) {
            view.showMessage(getMessage(19));
        } else {
            // Adds with message text 34 and the true flag, then confirms with message 20 and
            // records analytics with the price formatted at the current member pricing.
            cartManager.addItem(view.getContext(), wishlistItem, getMessage(34), true);
            view.showMessage(getMessage(20));
            view.showWishlistItem(wishlistItem, ProductFormatter.formatPrice(product.getSellingPrice(), product.getWasPrice(), MemberPricing.isActive(RepositoryFactory.createOrderManager(customerRepository).getCustomerDto(), Calendar.getInstance().getTime()), product.getMemberPrice()));
        }
    }

    private void addAllToCart() {
        // With no look list, only currentSku is tracked; otherwise each SKU in skus is tracked in
        // turn by moving currentSku, so skus [A, B] makes two tracking calls and leaves currentSku
        // at B.
        if (skus == null || skus.isEmpty()) {
            navigateToProduct();
        } else {
            for (String sku : skus) {
                currentSku = sku;
                navigateToProduct();
            }
        }
    }

    public void release() {
        // After release, any call that reaches lookRepository, cartManager or session throws
        // NullPointerException.
        lookRepository = null;
        cartManager = null;
        session = null;
    }

    public void addListToCart(Context context, List<String> skuList, List<OptionGroup> variantOptions, boolean queue) {
        view.dismissSizeDialog();

        if (view.getRequestHelper().isOnline()) {
            view.setLoading(true);
            // Sends all SKUs in one request, each with quantity "1".
            cartService.addProducts(context, new RequestContext(context), skuList, String.valueOf(1), CartHelper.getInstance().convertOrders(variantOptions), null, FasciaConfig.getInstance().getCountryCode(), new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 result) {
                    view.setLoading(false);

                    view.showCartAdded();

                    // Tracks every SKU of the look through addAllToCart, because addLookToCart
                    // stored them in skus first.
                    addAllToCart();
                }

                @Override
                public void onError(int errorCode) {
                    view.setLoading(false);

                    String message;
                    // The same error mapping as in addToCart.
                    if (errorCode == 987) {
                        view.updateCartCount(CartHelper.getInstance().getItemCount(cartService.getPeekCartCopy()));
                        message = "";
                    } else if (errorCode == 409) {
                        message = "";
                        getMessage(409);
                    } else {
                        message = getMessage(2);
                    }

                    if (!message.isEmpty()) {
                        view.showMessage(message);
                    }
                }
            });
        } else {
            view.showMessage(getMessage(1));
        }
    }

    public void navigateToProduct() {
        // Uses the product the repository has cached under currentSku; with no cached product or
        // an empty category list, no analytics event is sent.
        Product2 product = lookRepository.getCachedProduct(currentSku);
        if (product != null && !product.getCategories().isEmpty()) {
            // The last category in the product's list gives the category id, or "" when that
            // category is null or has no id.
            CategoryRef category = product.getCategories().get(product.getCategories().size() - 1);
            String categoryId = "";
            if (category != null && !TextUtils.isEmpty(category.getId())) {
                categoryId = category.getId();
            }

            CartAnalytics.getInstance().trackAddToCart(product.getId(), product.getName(), product.getBrand(), "1", product.getColour().getName(), categoryId, product.getColour().getCode(), true, false, view.getContext());
        }
    }

    public String getSizeText(int index, int selectedIndex) {
        Product2 product = lookItems.get(index);
        List<ProductVariant> variantOptions = product.getOptions();
        // Options that are null or empty give null, which addLookToCart reports as message 27.
        if (variantOptions == null) {
            return null;
        }

        int sizeCount = variantOptions.size();
        if (variantOptions.isEmpty()) {
            return null;
        } else {
            String[] ids = new String[sizeCount];
            String[] sizes = new String[sizeCount];
            boolean[] inStock = new boolean[sizeCount];
            for (int i = 0; i < sizeCount; i++) {
                ids[i] = variantOptions.get(i).getName();
                sizes[i] = variantOptions.get(i).getVariant().getSku();
                // A size counts as in stock when its stock status equals "IN STOCK", ignoring
                // case.
                inStock[i] = variantOptions.get(i).getVariant().getStockStatus().equalsIgnoreCase("IN STOCK");
            }

            // With options S (in stock, variant SKU 111) and M (not in stock), selectedIndex 0
            // returns "111" and 1 returns the out-of-stock string; an index past the option count
            // throws ArrayIndexOutOfBoundsException.
            if (inStock[selectedIndex]) {
                return sizes[selectedIndex];
            } else {
                return view.getContext().getString(R.string.item_out_of_stock);
            }
        }
    }

    public void addLookToCart(Context context) {
        List<String> skus = new ArrayList<>();
        ShopTheLookHelper helper = ShopTheLookHelper.getInstance();
        for (int i = 0; i < lookItems.size(); i++) {
            // The stored size position is shifted down by one, so a 0 left from init becomes -1
            // and counts as no size.
            int sizeIndex = helper.getSizeIndex(i) - 1;
            // Stops at the first item with no size chosen, or out of stock, before anything is
            // sent. Products are numbered from 1 in the message.
            if (sizeIndex < 0) {
                view.showMessage(getMessage(98));
                return;
            }
            // Turns the chosen size into its variant SKU, or null when the product has no options.
            String sizeText = getSizeText(i, sizeIndex);
            if (sizeText == null) {
                view.showMessage(getMessage(27));
                return;
            } else if (sizeText.equals("Out of Stock")) {
                view.showMessage("Product " + (i + 1) + " is Out of Stock");
                return;
            } else {
                // Collects one SKU per look item, in list order.
                skus.add(sizeText);
            }
        }

        // Assigned only after every item passes, so a stopped check leaves the previous list in
        // place.
        this.skus = skus;

        addListToCart(context, skus, null, RepositoryFactory.createOrderManager(customerRepository).isQueueEnabled(view.getContext()));
    }

    public void openProduct(String sku) {
        view.openProductDetail(sku);
    }

    public void loadSizes(String skuNo, boolean expired) {
        view.setLoading(true);
        // Uses the view's request helper for the lookup; the loader stays up until the callback
        // finishes.
        lookRepository.loadProduct(view.getRequestHelper(), skuNo, expired, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {

                if (product != null) {
                    List<ProductVariant> variantOptions = product.getOptions();
                    int sizeCount = variantOptions.size();

                    if (sizeCount == 0) {
                        view.showMessage(getMessage(27));
                    } else {

                        String[] ids = new String[sizeCount];
                        String[] sizes = new String[sizeCount];
                        boolean[] inStock = new boolean[sizeCount];

                        for (int i = 0; i < sizeCount; i++) {
                            ids[i] = variantOptions.get(i).getName();
                            sizes[i] = variantOptions.get(i).getVariant().getSku();
                            inStock[i] = variantOptions.get(i).getVariant().getStockStatus().equalsIgnoreCase("IN STOCK");
                        }

                        // The view puts this product into the row at its selected index and
                        // rebuilds the list.
                        view.updateItemAndScroll(ids, inStock, sizes, product);
                    }
                } else {
                    // A null product gives message 26, whereas loadProduct uses 2 for the same
                    // case.
                    view.showMessage(getMessage(26));
                }
                // The loader is hidden after either branch of a successful call.
                view.setLoading(false);

            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showMessage(getMessage(errorCode));
            }
        });
    }

    public void applyFilter(String productIds, int i, int currentPageS, List<ProductFilter> productFilter) {
        // Ids "101,202" give the query "sku=101,202".
        lookRepository.setSearchQuery("sku=" + productIds);
        // The look opens on its first page, whatever list was paged before it.
        lookRepository.setPageIndex(0);
        // i becomes the sort mode and currentPageS the sort order; the fragment passes 0 and 24.
        lookRepository.setSortMode(i);
        lookRepository.setSortOrder(currentPageS);
        // The fragment passes null filters.
        lookRepository.setFilters(productFilter);
    }

    public void onSizeSelected(int selectedIndex, String wishlistSelection, Product2 product, String sizeOption) {
        // sizeOption is an option name; findPrice maps it to that option's variant SKU.
        currentSku = findPrice(product, sizeOption);

        // When no option has that name, message 27 is shown and nothing is saved.
        if (currentSku == null) {
            view.showMessage(getMessage(27));
            return;
        }

        // A named wish list is updated remotely; null means a local add through addToWishlist.
        if (wishlistSelection != null) {
            view.setSizeDialogProgress(true);
            Wishlist2 wishlist = cartManager.getWishList(wishlistSelection);
            WishlistPayload payload = new WishlistPayload();
            List<WishlistPayload.ProductItem> skuList = new ArrayList<>();

            // Rebuilds the list's full product set from each saved entry's product id, then
            // appends the new SKU; two saved products give a payload of three.
            if (!wishlist.getProducts().isEmpty()) {
                for (int i = 0; i < wishlist.getProducts().size(); i++) {
                    WishlistPayload.ProductItem productItem = new WishlistPayload.ProductItem();
                    WishlistPayload.ProductSku productSku = new WishlistPayload.ProductSku();
                    productSku.setSku(wishlist.getProducts().get(i).getProduct().getId());
                    productItem.setProductSku(productSku);
                    skuList.add(productItem);
                }
            }

            WishlistPayload.ProductItem wishlistSku = new WishlistPayload.ProductItem();
            WishlistPayload.ProductSku productSku = new WishlistPayload.ProductSku();
            productSku.setSku(currentSku);
            wishlistSku.setProductSku(productSku);
            skuList.add(wishlistSku);

            payload.setProducts(skuList);
            ConnectivityChecker requestContext = view.getRequestHelper();

            // Sends the payload with the store, customer id and client id; both outcomes stop the
            // dialog's progress and close it.
            cartManager.updateWishList(requestContext, payload, wishlistSelection, FasciaConfig.getInstance().getStore(), session.getCustomerId(view.getContext()), AppConfig2.getInstance().getClientId(), new WishListIdListener() {
                @Override
                public void onSuccess(String wishlistId) {
                    view.setSizeDialogProgress(false);
                    view.dismissSizeDialog();
                    view.showMessage(getMessage(20));
                    // currentSku is a field that other calls can change while the request runs, so
                    // it is checked again here.
                    if (currentSku != null) {
                        view.showProductWithSize(currentSku, product, ProductFormatter.formatPrice(product.getSellingPrice(), product.getWasPrice(), MemberPricing.isActive(session.getCustomerDto(), Calendar.getInstance().getTime()), product.getMemberPrice()));
                    }
                }

                @Override
                public void onError(int errorCode) {
                    view.setSizeDialogProgress(false);
                    view.dismissSizeDialog();
                    view.showMessage(getMessage(errorCode));
                }
            });
        } else {
            // Closes the dialog before the local add.
            view.dismissSizeDialog();
            addToWishlist(product, sizeOption);
        }
    }

    /**
     * Joins ids with commas and no spaces: ["101", "202", "303"] gives "101,202,303" and an empty
     * list gives "". productIds must not be null.
     */
    public String joinProductIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < productIds.size(); i++) {
            stringBuilder.append(productIds.get(i));
            if (i < (productIds.size() - 1)) {
                stringBuilder.append(",");
            }
        }

        return stringBuilder.toString();
    }

}
