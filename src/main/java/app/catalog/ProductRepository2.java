/*
 * Wraps a product API object with small in-memory caches and sends every search setting through a
 * shared ProductSearchState. Methods that call the API check the ConnectivityChecker first and
 * report code 1 when offline. loadProduct, loadCategoryItems and loadSearchResults also keep a
 * loading flag, so a call made while their fetch is in flight returns without invoking its
 * callback. currentProduct holds the last product from fetchProduct or loadProduct, and the
 * delivery, returns and cached-product lookups read only that one object. loadSearchResults
 * gathers pages into cachedProducts and writes the returned sort, filter and count data into
 * searchState, which the delegate getters then read.
 */
package app.catalog;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import app.faq.callback.ResultCallback;
import app.commerce.ConnectivityChecker;
import stock.ProductListing;
import app.model.media.ImageResource;
import product.OptionGroup;
import product.OptionValue;
import product.Product2;
import product.ProductAttribute;
import search.Facet2;
import search.FacetValue;
import search.ResultSort;
import search.SearchResult;

import java.util.ArrayList;
import java.util.List;

// Error codes passed to callbacks: 1 when offline or without results, 29 when the product isn't cached.
public class ProductRepository2 {

    /**
     * Single shared repository; getInstance creates it on first use and reset clears it.
     */
    private static ProductRepository2 instance = null;
    /**
     * API object that performs every fetch; it has the same simple name as this class but comes
     * from package products.
     */
    private final products.ProductRepository2 api;

    /**
     * Shared search state: the setters below write query, filters, sort and page into it,
     * loadSearchResults reads its offset and writes results back, and the getters read from it.
     */
    private ProductSearchState searchState;

    /**
     * Images from the last successful loadCategoryItems, valid only while lastQuery matches the
     * requested uri.
     */
    private List<ImageResource> cachedItems = new ArrayList<>();
    private boolean itemsLoading = false;
    /**
     * Uri of the cached items; null before the first load and set to "" after a failed one, when
     * cachedItems is also cleared.
     */
    private String lastQuery;

    /**
     * The one product cache: fetchProduct and loadProduct set it, the delivery, returns and
     * cached-product lookups read it, and loading another product replaces it.
     */
    private Product2 currentProduct;
    private boolean productLoading = false;
    /**
     * Products from all pages of the current search, in arrival order; cleared when a non-empty
     * page arrives at offset 0, or by clearCachedProducts.
     */
    private List<Product2> cachedProducts = new ArrayList<>();
    private boolean resultsLoading = false;

    private ProductRepository2(products.ProductRepository2 api, ProductSearchState searchState) {
        this.api = api;
        this.searchState = searchState;
    }

    /**
     * Drops the instance and resets the product API, so the next getInstance builds a new repository
     * from the arguments it is given.
     */
    public static void reset() {
        instance = null;
        products.ProductRepository2.reset();
    }

    /**
     * The arguments are used only when no instance exists; later calls return the existing
     * repository and ignore them until reset is called.
     */
    public static ProductRepository2 getInstance(products.ProductRepository2 api, ProductSearchState searchState) {
        if (instance == null) instance = new ProductRepository2(api, searchState);
        return instance;
    }

    /**
     * Passes the API result or error code straight through; nothing is cached and there is no
     * in-flight guard.
     */
    public void fetchProductListing(ConnectivityChecker connectivityChecker, String uri, String displayOptions, final ResultCallback<ProductListing> callback) {
        if (connectivityChecker.isOnline()) {
            api.fetchStoreStock(connectivityChecker, uri, displayOptions, new ResultCallback<ProductListing>() {
                @Override
                public void onSuccess(ProductListing productListing) {
                    callback.onSuccess(productListing);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else callback.onError(1);
    }

    /**
     * Looks the code up through fetchBarcode and stores the product in currentProduct, replacing
     * any product loaded before, so the lookups below can answer for it.
     */
    public void fetchProduct(ConnectivityChecker connectivityChecker, String productCode, final ResultCallback<Product2> callback) {
        if (connectivityChecker.isOnline()) {
            api.fetchBarcode(connectivityChecker, productCode, new ResultCallback<Product2>() {
                @Override
                public void onSuccess(Product2 product) {
                    currentProduct = product;
                    callback.onSuccess(product);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else callback.onError(1);
    }

    /**
     * Keeps the trimmed part before the first dot: "AB12.3" gives "AB12" and " AB12 .x" gives
     * "AB12". A code without a dot comes back unchanged and untrimmed.
     */
    private String extractCode(String productCode) {
        String product = productCode;
        if (product.contains(".")) {
            String[] result = product.split("\\.");
            product = result[0].trim();
        }
        return product;
    }

    /**
     * Answers only from currentProduct, which must have the dot-stripped code and non-null
     * attributes, otherwise error 29. The first attribute whose type is DELIVERY, in any case,
     * supplies the text; if there is none the callback gets an empty string.
     */
    public void getDeliveryText(String productCode, final ResultCallback<String> callback) {
        String code = extractCode(productCode);
        if (currentProduct != null && currentProduct.getCode().equals(code) && currentProduct.getAttributes() != null) {
            String deliveryCopy = "";
            for (ProductAttribute a : currentProduct.getAttributes()) {
                if (a.getType().equalsIgnoreCase("DELIVERY")) {
                    deliveryCopy = a.getValue();
                    break;
                }
            }
            callback.onSuccess(deliveryCopy);
        } else callback.onError(29);
    }

    /**
     * Same lookup as getDeliveryText, but returns the value of the first RETURNS attribute.
     */
    public void getReturnsText(String productCode, final ResultCallback<String> callback) {
        String code = extractCode(productCode);
        if (currentProduct != null && currentProduct.getCode().equals(code) && currentProduct.getAttributes() != null) {
            String returnsCopy = "";
            for (ProductAttribute a : currentProduct.getAttributes()) {
                if (a.getType().equalsIgnoreCase("RETURNS")) {
                    returnsCopy = a.getValue();
                    break;
                }
            }
            callback.onSuccess(returnsCopy);
        } else callback.onError(29);
    }

    // Option groups named "Flag" get a leading "No Flag" choice.
    private void addNoFlagOption(Product2 product) {
        if (product.getOptionGroups() == null) return;
        if (product.getOptionGroups().isEmpty()) return;
        for (OptionGroup group : product.getOptionGroups()) {
            if (group.getValues() == null) continue;
            if (group.getValues().isEmpty()) continue;
            // Each value's own options list gets the entry at index 0, so a value with options
            // [Red, Blue] becomes [No Flag, Red, Blue]. Values with null options, and groups with
            // no descriptor name, are skipped.
            for (OptionValue v : group.getValues()) {
                if (v.getOptions() == null) continue;
                if (group.getDescriptor() == null) continue;
                if (group.getDescriptor().getName() == null) continue;
                if (group.getDescriptor().getName().equalsIgnoreCase("Flag"))
                    v.getOptions().add(0, "No Flag");
            }
        }
    }

    /**
     * Returns currentProduct at once when its code equals productCode exactly; unlike the lookups
     * above, no dot stripping happens here. Otherwise it fetches the details, with images when
     * fetchImages is set.
     */
    public void loadProduct(ConnectivityChecker connectivityChecker, String productCode, boolean fetchImages, final ResultCallback callback) {
        if (currentProduct != null && currentProduct.getCode().equals(productCode)) callback.onSuccess(currentProduct);
        else {
            if (connectivityChecker.isOnline()) {
                if (!productLoading) {
                    productLoading = true;
                    api.fetchProductDetails(connectivityChecker, productCode, fetchImages, new ResultCallback<Product2>() {
                        @Override
                        public void onSuccess(Product2 product) {
                            // Runs before caching and only on freshly fetched products, so a
                            // product returned from the cache never gets "No Flag" added a second
                            // time.
                            addNoFlagOption(product);
                            productLoading = false;
                            currentProduct = product;
                            callback.onSuccess(product);
                        }

                        @Override
                        public void onError(int code) {
                            productLoading = false;
                            callback.onError(code);
                        }
                    });
                }
            } else callback.onError(1);
        }
    }

    /**
     * Synchronous form of findCachedProduct: returns currentProduct when its code equals the
     * dot-stripped code, otherwise null.
     */
    public Product2 getCachedProduct(String productCode) {
        Product2 product = null;
        String code = extractCode(productCode);
        if (currentProduct != null && currentProduct.getCode().equals(code))
            product = currentProduct;
        return product;
    }

    public void findCachedProduct(String productCode, ResultCallback<Product2> callback) {
        String code = extractCode(productCode);
        if (currentProduct != null && currentProduct.getCode().equals(code))
            callback.onSuccess(currentProduct);
        else callback.onError(29);
    }

    /**
     * A cache hit needs a non-empty cache and a case-insensitive uri match; the callback then
     * receives the cachedItems list itself, not a copy.
     */
    public void loadCategoryItems(ConnectivityChecker connectivityChecker, final String uri, final ResultCallback callback) {
        if (!cachedItems.isEmpty() && uri.equalsIgnoreCase(lastQuery))
            callback.onSuccess(cachedItems);
        else if (connectivityChecker.isOnline()) {
            if (!itemsLoading) {
                itemsLoading = true;
                api.fetchImageSpinSet(connectivityChecker, uri, new ResultCallback<List<ImageResource>>() {
                    @Override
                    public void onSuccess(List<ImageResource> productImages) {
                        itemsLoading = false;
                        lastQuery = uri;
                        // The cache is replaced, not appended to. An empty result leaves it empty,
                        // so the next call for the same uri fetches again.
                        cachedItems.clear();
                        cachedItems.addAll(productImages);
                        callback.onSuccess(productImages);
                    }

                    @Override
                    public void onError(int code) {
                        itemsLoading = false;
                        lastQuery = "";
                        cachedItems.clear();
                        callback.onError(code);
                    }
                });
            }
        } else callback.onError(1);
    }

    /**
     * A call made while a search is in flight gets no callback; a null result or null product list
     * is reported as error 1.
     */
    public void loadSearchResults(ConnectivityChecker connectivityChecker, final ResultCallback<SearchResult> callback) {
        if (connectivityChecker.isOnline()) {
            if (!resultsLoading) {
                resultsLoading = true;
                api.searchProducts(connectivityChecker, new ResultCallback<SearchResult>() {
                    @Override
                    public void onSuccess(SearchResult result) {
                        if (result != null && result.getProducts() != null) {
                            // An empty page leaves cachedProducts untouched, even at offset 0. A
                            // non-empty page at offset 0 starts a fresh list; any other offset
                            // appends, so a first page of 20 and a second page of 20 give 40
                            // cached products.
                            if (!result.getProducts().isEmpty()) {
                                if (searchState.getOffset() == 0)
                                    cachedProducts.clear();
                                cachedProducts.addAll(result.getProducts());
                            }
                            // Swaps the page for the accumulated list. The second argument is
                            // evaluated before the call, so it is the page size (20 in the
                            // example), not the cached total.
                            result.setProducts(cachedProducts, result.getProducts() != null ? result.getProducts().size() : 0);
                            ResultSort selectedSortMode = result.getSort();
                            String totalResultsText = result.getTotalResultsText();
                            int sortMode = result.getSortMode();
                            List<Facet2> filterOptions = result.getFilterOptions();
                            List<Facet2> selectedFilters = result.getSelectedFilters();
                            // Read after setProducts, so this counts whatever list the result
                            // holds now.
                            int cachedProductsCount = result.getProducts().size();
                            int resultCount = result.getResultCount();
                            searchState.updateResults(selectedSortMode, totalResultsText, sortMode, filterOptions, selectedFilters, cachedProductsCount, resultCount);
                            callback.onSuccess(result);
                        } else callback.onError(1);
                        // Cleared only after the callback returns, so a search started from inside
                        // the callback is dropped by the in-flight check.
                        resultsLoading = false;
                    }

                    @Override
                    public void onError(int code) {
                        callback.onError(code);
                        resultsLoading = false;
                    }
                });
            }
        } else callback.onError(1);
    }

    /**
     * The next search is for this query (and no category); "sku=a,b" asks for those products.
     */
    public void setSearchQuery(String query) {
        searchState.setCategory(null);
        searchState.setQuery(query);
    }

    public Facet2 getFilterAt(int index) {
        return searchState.getFilterAt(index);
    }

    public List<ProductFilter> getSelectedFilters() {
        return searchState.getSelectedFilters();
    }

    public int getResultCount() {
        return searchState.getResultCount();
    }

    public List<FacetValue> getSections() {
        return searchState.getSections();
    }

    public boolean hasMore() {
        return searchState.hasMore();
    }

    public void clearSelection() {
        searchState.clearSelection();
    }

    public void addFilter(ProductFilter filter) {
        searchState.addFilter(filter);
    }

    /**
     * Clears the gathered products without touching searchState.
     */
    public void clearCachedProducts() {
        cachedProducts.clear();
    }

    public void selectOption(Facet2 option) {
        searchState.selectOption(option);
    }

    public void clearOptions() {
        searchState.clearOptions();
    }

    public void setFilters(List<ProductFilter> filters) {
        searchState.setFilters(filters);
    }

    public void setSearchTerm(String searchTerm) {
        searchState.setSearchTerm(searchTerm);
    }

    public void setPageIndex(int i) {
        searchState.setPageIndex(i);
    }

    public void setSortOrder(int sortOrder) {
        searchState.setSortOrder(sortOrder);
    }

    /**
     * Unlike setSearchQuery, this leaves the category in searchState unchanged.
     */
    public void setQuery(String searchTerm) {
        searchState.setQuery(searchTerm);
    }

    public void setSortMode(int i) {
        searchState.setSortMode(i);
    }

    public void resetSearch() {
        searchState.resetSearch();
    }

    public void removeFilterAt(int index) {
        searchState.removeFilterAt(index);
    }

    public List<ProductFilter> getFilters() {
        return searchState.getFilters();
    }

    public List<Facet2> getFilterOptions() {
        return searchState.getFilterOptions();
    }

    public String getQuery() {
        return searchState.getQuery();
    }

    public int getPageIndex() {
        return searchState.getPageIndex();
    }

    public Facet2 getSelectedOption() {
        return searchState.getSelectedOption();
    }
}
