/*
 * Builds a product query in the shared ProductSearchState and runs it through the repository. The
 * repository call takes no query of its own, so the category, search term, filters, page offset,
 * page size and sort must all be set in the state before loadProducts runs. The results feed the
 * view's list, sort options, quick-refine facet and social-proof visits. Both quick buy and the
 * wishlist button first fetch one product with loadProduct, then show its sizes; the chosen size
 * comes back through onQuickBuySizeSelected or onWishListSizeSelected. The stopped flag drops list
 * results that arrive after stopUpdates.
 */
package com.jd.vallario.ui.productListing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.size.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.ConnectivityChecker;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.navigation.Navigator;
import app.optionmodel.OptionGroupModel;
import app.order.Cart2;
import app.util.AppUtils;
import app.wishlist.WishListIdListener;
import app.wishlist.WishListListener;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistPayload;
import cart.CartManager;
import customer.CustomerRepositoryImpl;
import product.Product2;
import product.ProductVariant;
import product.WishItem;
import search.Facet2;
import search.FacetValue;
import search.SearchResult;
import tagmodel.MessagesItem;
import visits.VisitStore;
import wishlist.WishListManager;

/**
 * Loads the products of a category, search or filter query a page at a time (with the facets and
 * sort orders that refine them), and adds products from the list to the basket (quick buy) or to
 * a wishlist. The query lives in ProductSearchState, which the product API reads.
 */
public class ProductListPresenter implements ProductListContract$Presenter {

    /**
     * Paging and sort travel to the API as ordinary filters under these keys, which setFilter
     * replaces before each load.
     */
    private static final String PAGE_START = "from";
    private static final String PAGE_SIZE = "max";
    private static final String SORT = "sort";

    private final ProductListContract$View view;
    private final ProductRepository2 repository;
    private final WishListManager wishListManager;
    private final VisitStore visitStore;
    private final CustomerRepositoryImpl customerRepository;
    private final CartManager cartManager;
    /**
     * The state is a singleton shared with QuickRefineAdapter, so filters toggled there are seen
     * by the next loadProducts.
     */
    private final ProductSearchState state = ProductSearchState.getInstance();

    /**
     * The query's own filters are kept apart so setFilters can tell them from the refinements the
     * user added.
     */
    private List<ProductFilter> baseFilters = new ArrayList<>();
    /**
     * The sort options come from the last first-page result, and sortIndex points into them.
     */
    private List<FacetValue> sorts = new ArrayList<>();
    private int sortIndex;
    private int pageSize = 24;
    private String target;
    private String title = "";
    private Facet2 quickRefineFacet;
    private Product2 quickBuyProduct;
    private boolean stopped;

    public ProductListPresenter(ProductListContract$View view, ProductRepository2 repository, WishListManager wishListManager,
                                VisitStore visitStore, CustomerRepositoryImpl customerRepository, CartManager cartManager) {
        this.view = view;
        this.repository = repository;
        this.wishListManager = wishListManager;
        this.visitStore = visitStore;
        this.customerRepository = customerRepository;
        this.cartManager = cartManager;
    }

    /**
     * Sets up the list screen and loads the first page of the query in the screen's arguments.
     */
    @Override
    public void start() {
        // start only puts the screen in its empty state and requests nothing, so a loadProducts
        // call must follow to fetch products.
        view.hideList();
        view.showEmptyView();
        view.clearFilters();
        view.hideRefreshing();
    }

    public void setTarget(String target) {
        this.target = target;
        // The target is also the category in the state, the category sent with visits, and the
        // "target" in the listing data.
        state.setCategory(target);
    }

    public void setSearchTerm(String searchTerm) {
        state.setSearchTerm(searchTerm);
    }

    public void setPage(int page) {
        // The page number becomes an item offset: page 2 with a page size of 24 starts at 48. For
        // the new size to count, setPageSize must come first.
        state.setPageIndex(page * pageSize);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void resetPage() {
        state.setPageIndex(0);
    }

    /**
     * The query's own filters; refinements chosen on the list since (quick refine, refine drawer)
     * stay on top of them.
     */
    public void setFilters(List<ProductFilter> filters) {
        // Refinements are whatever is in the state beyond the old base filters, minus the paging
        // entries that loadProducts rewrites. A sort entry is carried over but is replaced on the
        // next load.
        List<ProductFilter> refinements = new ArrayList<>(state.getFilters());
        refinements.removeAll(baseFilters);
        removeFilter(refinements, PAGE_START);
        removeFilter(refinements, PAGE_SIZE);
        // A null filter list becomes an empty base.
        baseFilters = filters != null ? filters : new ArrayList<>();
        state.setFilters(baseFilters);
        for (ProductFilter refinement : refinements) {
            state.addFilter(refinement);
        }
    }

    /**
     * The loop walks backwards so that removing an entry does not skip the one after it, and it
     * drops every entry with the key.
     */
    private static void removeFilter(List<ProductFilter> filters, String key) {
        for (int i = filters.size() - 1; i >= 0; i--) {
            if (key.equals(filters.get(i).getKey())) {
                filters.remove(i);
            }
        }
    }

    /**
     * Edits the list that state.getFilters returns, leaving at most one entry for the key.
     * PAGE_SIZE with "24" leaves a single max=24 filter, and a null value just removes the key.
     */
    private void setFilter(String key, String value) {
        List<ProductFilter> filters = state.getFilters();
        removeFilter(filters, key);
        if (value != null) {
            filters.add(new ProductFilter(key, key, value, value, true));
        }
    }

    /**
     * The first page, or the next one after the products shown. The list shows the products, its
     * title and count, the sort orders and the first facet for quick refinement; on an error it
     * offers a retry.
     */
    public void loadProducts(Context context, ConnectivityChecker connectivityChecker, boolean nextPage, boolean userSearch) {
        // A new load clears stopped, so results from this request are delivered again after an
        // earlier stopUpdates.
        stopped = false;
        // Only the first page resets the offset to 0 and shows progress. A next page keeps the
        // offset stored by the last success.
        if (!nextPage) {
            state.setPageIndex(0);
            view.setProgressVisible(true);
        }
        setFilter(PAGE_START, String.valueOf(state.getPageIndex()));
        setFilter(PAGE_SIZE, String.valueOf(pageSize));
        // When no sort is known yet (sorts is empty before the first result) or the index is past
        // the end, the sort filter is removed.
        setFilter(SORT, sortIndex < sorts.size() ? sorts.get(sortIndex).getValue() : null);
        repository.loadSearchResults(connectivityChecker, new ResultCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                if (stopped) {
                    return;
                }
                title = result.getName() != null ? result.getName() : "";
                // The next offset becomes the number of products returned, so a result of 24
                // products makes the next request send from=24.
                state.setPageIndex(result.getProducts().size());
                view.setLoadMoreEnabled(false);
                view.showSortOption(result);
                view.showProducts(result.getProducts());
                if (!nextPage) {
                    // Only a first page refreshes the quick-refine facet (the first facet offered,
                    // else null), the title snackbar, the sort options and the visit report.
                    quickRefineFacet = result.getFilterOptions() != null && !result.getFilterOptions().isEmpty() ? result.getFilterOptions().get(0) : null;
                    view.setProgressVisible(false);
                    view.showSnackbar(title, getResultCount());
                    if (result.getSort() != null && result.getSort().getValues() != null) {
                        sorts = result.getSort().getValues();
                        view.showFilters(sorts);
                    }
                    if (quickRefineFacet != null) {
                        view.showFacet(quickRefineFacet);
                    }
                    loadVisits(result.getProducts());
                }
            }

            @Override
            public void onError(int errorCode) {
                if (stopped) {
                    return;
                }
                view.setProgressVisible(false);
                // Error code 1 shows the no-network view. Every error re-enables load more, so the
                // user can try again.
                if (errorCode == 1) {
                    view.showNoNetwork();
                }
                view.setLoadMoreEnabled(true);
            }
        });
    }

    /**
     * Reports the visit of the listed products to the social proof service; the rows show what it
     * says about each of them.
     */
    private void loadVisits(List<Product2> products) {
        String siteKey = config.AppConfig.getInstance().selectSiteKey(FasciaConfig.getInstance().isTaggstarEnabled());
        // Visits are reported only when a site key is configured and a visitor exists.
        if (siteKey != null && com.jd.vallario.ui.taggstar.TaggStarUiUtil.INSTANCE.getVisitor() != null) {
            List<String> plus = new ArrayList<>();
            for (Product2 product : products) {
                plus.add(product.getId());
            }
            visitStore.createCategoryVisit(siteKey, target, plus, com.jd.vallario.ui.taggstar.TaggStarUiUtil.INSTANCE.getVisitor().getId(),
                    (List<MessagesItem> messages) -> {
                        // Any messages lead to setSelectedTab(-1), the same call the wishlist load
                        // makes.
                        if (!messages.isEmpty()) {
                            view.setSelectedTab(-1);
                        }
                    });
        }
    }

    public boolean hasMorePages() {
        return state.hasMore();
    }

    /**
     * Only loadProducts callbacks check this flag. They are ignored until the next loadProducts
     * call.
     */
    public void stopUpdates() {
        stopped = true;
    }

    public boolean isQuickBuyEnabled() {
        return true;
    }

    public int getResultCount() {
        return state.getResultCount();
    }

    public String getListingTitle() {
        return title;
    }

    /**
     * What the analytics of the list's events carry about it.
     */
    public Object getListingData() {
        // The listing data holds the target, the state's query and the result count, under the
        // keys "target", "query" and "count".
        Map<String, Object> data = new HashMap<>();
        data.put("target", target);
        data.put("query", state.getQuery());
        data.put("count", getResultCount());
        return data;
    }

    public Facet2 getQuickRefineFacet() {
        return quickRefineFacet;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setInitialSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    /**
     * The sort order the list is in: the selected one, else the first.
     */
    public int findSortIndex(List<FacetValue> sorts) {
        // The first selected sort wins. If none is selected or the list is empty, the result is 0.
        for (int i = 0; i < sorts.size(); i++) {
            if (sorts.get(i).isSelected()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The product page of a tapped product.
     */
    public void onProductSelected(int position, Product2 product, String target) {
        view.showAddedToBasket(product.getId(), position, product);
    }

    /**
     * Quick buy: the sizes of the product to pick one for the basket.
     */
    public void applyAction(Context context, String plu, boolean memberTier) {
        // The product is kept so that a later successful addToBasket can pass it to
        // showProductOptions.
        loadProduct(context, plu, product -> {
            quickBuyProduct = product;
            List<ProductVariant> options = product.getOptions();
            // The three arrays are parallel, with one slot per option in the product's option
            // order.
            String[] sizes = new String[options.size()];
            boolean[] inStock = new boolean[options.size()];
            String[] skus = new String[options.size()];
            for (int i = 0; i < options.size(); i++) {
                sizes[i] = options.get(i).getName();
                skus[i] = options.get(i).getStockInfo().getSku();
                // An option counts as in stock unless its status is "OUT OF STOCK" in any case. A
                // null status therefore counts as in stock.
                inStock[i] = !"OUT OF STOCK".equalsIgnoreCase(options.get(i).getStockInfo().getStockStatus());
            }
            view.showFilterOptions(sizes, inStock, skus, product);
        });
    }

    /**
     * The wishlist button: the sizes of the product to pick one for a wishlist.
     */
    public void applySort(Context context, int position, String plu, boolean memberTier) {
        // Unlike quick buy, this path keeps the list position so that onWishListed can mark the
        // same row.
        loadProduct(context, plu, product -> {
            List<ProductVariant> options = product.getOptions();
            String[] sizes = new String[options.size()];
            for (int i = 0; i < options.size(); i++) {
                sizes[i] = options.get(i).getName();
            }
            view.showVariantPicker(product, position, sizes);
        });
    }

    private interface ProductListener {
        void onProduct(Product2 product);
    }

    /**
     * On failure the error message is shown and the listener is never called, so no size picker
     * opens.
     */
    private void loadProduct(Context context, String plu, ProductListener listener) {
        repository.loadProduct(new RequestContext(context), plu, false, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                listener.onProduct(product);
            }

            @Override
            public void onError(int errorCode) {
                view.showTitle(context.getString(AppUtils.getMessageResByMessageId(errorCode)));
            }
        });
    }

    /**
     * A size picked for the basket; a product with customisations has them chosen first (the
     * answer comes back to the list's screen).
     */
    public void onQuickBuySizeSelected(Context context, String sku, String size, Product2 product, boolean loggedIn) {
        // the screen's context may wrap its activity (a Hilt fragment's does)
        Context screen = context;
        while (screen instanceof ContextWrapper && !(screen instanceof Activity)) {
            screen = ((ContextWrapper) screen).getBaseContext();
        }
        // Customisable products go to the add-product screen only when an Activity was found.
        // Otherwise the size is added straight to the basket with no customisations.
        if (!product.getCustomisationGroups().isEmpty() && screen instanceof Activity) {
            view.hideLoading();
            Navigator.getInstance().addProduct((Activity) screen, sku, size, product.getImageUrl());
        } else {
            addToBasket(context, sku, null, loggedIn, FasciaConfig.getInstance().getCountryCode());
        }
    }

    public void addToBasket(Context context, String sku, JSONArray customisations, boolean loggedIn, String countryCode) {
        // The customisation JSON array is read by Gson into option groups. Without customisations,
        // the groups are null.
        List<OptionGroupModel> groups = customisations != null
                ? new Gson().fromJson(customisations.toString(), new TypeToken<List<OptionGroupModel>>() {
                }.getType()) : null;
        view.setSwipeEnabled(true);
        // Each add puts a quantity of "1" in the basket.
        cartManager.addProduct(context, new RequestContext(context), sku, "1", groups, null, countryCode, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                view.hideLoading();
                if (view instanceof host.BadgeCountListener) {
                    ((host.BadgeCountListener) view).showMinibasket();
                }
                // quickBuyProduct is set only by applyAction, so an add made before any quick buy
                // shows no product options.
                if (quickBuyProduct != null) {
                    view.showProductOptions(quickBuyProduct, sku, cart);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setSwipeEnabled(false);
                view.hideLoading();
                view.showTitle(context.getString(AppUtils.getMessageResByMessageId(errorCode)));
            }
        });
    }

    /**
     * A size picked for a wishlist: the one on the device when no remote list was chosen.
     */
    public void onWishListSizeSelected(Context context, int position, String wishListId, Product2 product, String size) {
        String sku = null;
        // The sku is taken from the option whose name equals the size. If several match, the last
        // one wins; if none match, the sku stays null.
        for (ProductVariant option : product.getOptions()) {
            if (option.getName().equals(size)) {
                sku = option.getStockInfo().getSku();
            }
        }
        String deviceListName = context.getString(R.string.wish_list_on_device_name);
        if (wishListId == null) {
            WishItem item = new WishItem(sku, product.getName(), size, product.getPrice().getCurrency(), product.getPrice().getAmount(),
                    new Gson().toJson(product.getImageURL()), product.getCategoryId(), product.getBrand());
            // An item already in the device list is not added twice, but the saved message is
            // shown either way.
            if (!wishListManager.containsItem(item)) {
                wishListManager.addItem(context, item, deviceListName, false);
            }
            onWishListed(context, position);
            return;
        }
        Wishlist2 wishList = wishListManager.getWishList(wishListId);
        List<WishlistPayload.ProductItem> items = new ArrayList<>();
        List<String> skus = new ArrayList<>();
        // The payload lists every sku already on the remote list, then the picked one. The picked
        // sku is appended even if the list already holds it. A missing list sends only the new
        // sku.
        for (int i = 0; wishList != null && wishList.getProducts() != null && i < wishList.getProducts().size(); i++) {
            skus.add(wishList.getProducts().get(i).getProduct().getSku());
        }
        skus.add(sku);
        for (String listed : skus) {
            WishlistPayload.ProductSku productSku = new WishlistPayload.ProductSku();
            productSku.setSku(listed);
            WishlistPayload.ProductItem item = new WishlistPayload.ProductItem();
            item.setProduct(productSku);
            items.add(item);
        }
        WishlistPayload payload = new WishlistPayload();
        payload.setProducts(items);
        wishListManager.updateWishList(new RequestContext(context), payload, wishListId, FasciaConfig.getInstance().getStore(),
                customerRepository.getCustomerId(context), config.AppConfig.getInstance().getSiteId(), new WishListIdListener() {
                    @Override
                    public void onSuccess(String id) {
                        onWishListed(context, position);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.hideLoading();
                        view.showTitle(context.getString(AppUtils.getMessageResByMessageId(errorCode)));
                    }
                });
    }

    /**
     * Both wishlist paths end here on success: loading hides, the row's position goes to
     * setSelectedTab, and the saved message shows.
     */
    private void onWishListed(Context context, int position) {
        view.hideLoading();
        view.setSelectedTab(position);
        view.showTitle(context.getString(R.string.product_detail_wish_list_saved));
    }

    /**
     * The customer's wishlists, so the rows show which products are on them.
     */
    public void loadWishListState(Context context, String storeName, String customerId, String siteId, String deviceListName, boolean refresh) {
        // Success and failure both call setSelectedTab(-1). The loaded lists themselves are not
        // passed to the view.
        wishListManager.load(new RequestContext(context), context, customerId, siteId, deviceListName, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> results) {
                view.setSelectedTab(-1);
            }

            @Override
            public void onError(int error) {
                view.setSelectedTab(-1);
            }
        });
    }
}
