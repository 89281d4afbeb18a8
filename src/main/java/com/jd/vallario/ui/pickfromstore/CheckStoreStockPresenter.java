/*
 * Presenter for the stock check screen. A search by postcode or by coordinates goes through
 * StoreSearchUseCase, and every new search first clears the previous result. A successful result
 * with at least one store is kept and the view is told to show results; any other result shows an
 * error. Choosing a variant position then finds that variant's SKU in the cached product and joins
 * its stock entries with the kept store list into StoresWithStocks rows. It also sends an
 * analytics event labelled by the most recent search mode.
 */
package com.jd.vallario.ui.pickfromstore;

import android.annotation.SuppressLint;

import analytics.AnalyticsTracker;
import app.faq.callback.ResultCallback;
import app.catalog.ProductRepository2;
import app.commerce.ConnectivityChecker;

import com.size.R;

import java.util.ArrayList;
import java.util.List;

import product.Product2;
import product.ProductVariant;

import stock.StockEntry;
import stock.StockStore;
import stock.StoreInfo;

import storesearch.StoreSearchUseCase;

public class CheckStoreStockPresenter implements CheckStoreStockContract$Presenter {
    /**
     * Passed as the first argument of each store search; the activity supplies a RequestContext
     * here.
     */
    private final ConnectivityChecker customerContext;
    /**
     * The last result that had at least one store; it is null before any search, while a search
     * runs, after clearResults, and after a search that found none or failed.
     */
    private StockStore searchResult;
    private final StoreSearchUseCase storeSearchUseCase;
    private final ProductRepository2 productRepository;
    private final CheckStoreStockContract$View view;
    /**
     * Supplies the action label for the selectStore analytics event; postcode searches set
     * LOCATION_SEARCH and location searches set CURRENT_LOCATION.
     */
    private ResultMode resultMode = ResultMode.LOCATION_SEARCH;

    public enum PickFromStoreErrorEnum {
        POST_CODE_EMPTY(R.string.order_details_delivery_input_postcode_empty_text),
        NO_STORES_FOUND(R.string.pfs_no_store_found);
        
        private final int stringResource;

        PickFromStoreErrorEnum(int stringResource) {
            this.stringResource = stringResource;
        }

        public int getStringResource() {
            return this.stringResource;
        }
    }

    public enum ResultMode {
        LOCATION_SEARCH("Location Search"),
        CURRENT_LOCATION("Use Current Location");
        
        private final String action;

        ResultMode(String action) {
            this.action = action;
        }

        public String getAction() {
            return this.action;
        }
    }

    public CheckStoreStockPresenter(CheckStoreStockContract$View view, StoreSearchUseCase storeSearchUseCase, ProductRepository2 productRepository, ConnectivityChecker connectivityChecker) {
        this.view = view;
        this.storeSearchUseCase = storeSearchUseCase;
        this.productRepository = productRepository;
        this.customerContext = connectivityChecker;
        view.setPresenter(this);
    }

    /**
     * Returns null when the SKU, the kept result, its stock entries for the SKU or its store list
     * is missing. Otherwise it returns one row per stock entry whose store is found, so the list
     * can be empty. Each store is found by indexOf with a StoreInfo built only from the entry's
     * store id, so matching depends on StoreInfo equality.
     */
    private List<StoresWithStocks> buildStoresWithStocks(String sku) {
        if (sku != null && this.searchResult != null) {
            List<StoresWithStocks> storesWithStocks = new ArrayList<>();
            List<StockEntry> stockEntries = this.searchResult.getStockByVariant().get(sku);
            List<StoreInfo> stores = this.searchResult.getStores();
            if (stockEntries != null && stores != null) {
                for (StockEntry stockEntry : stockEntries) {
                    int storeIndex = stores.indexOf(new StoreInfo(stockEntry.getStoreId()));
                    if (storeIndex >= 0) {
                        StoreInfo storeInfo = stores.get(storeIndex);
                        storesWithStocks.add(new StoresWithStocks(storeInfo.getName(), stockEntry.getStoreId(), storeInfo.getDistance(), storeInfo.getDistanceUnit(), storeInfo.getAddressLine1(), storeInfo.getAddressLine2(), storeInfo.getTown(), storeInfo.getCounty(), storeInfo.getPostcode(), storeInfo.getCountry(), storeInfo.getLatitude(), storeInfo.getLongitude(), stockEntry.getStockStatus(), stockEntry.isInStock()));
                    }
                }
                return storesWithStocks;
            }
        }
        return null;
    }

    /**
     * Maps a variant position to its SKU; a null product or variant list, or a position at or past
     * the end, gives null. With 3 variants, index 2 gives the third SKU and index 3 gives null.
     */
    private String getSkuAt(Product2 product2, int index) {
        if (product2 == null || product2.getVariants() == null || product2.getVariants().size() <= index) {
            return null;
        }
        return product2.getVariants().get(index).getStockInfo().getSku();
    }

    @Override
    @SuppressLint({"MissingPermission"})
    public void checkLocationPermission() {
        if (this.view.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            this.view.fetchCurrentLocation();
        } else {
            this.view.showLocationPermissionRequired();
        }
    }

    @Override
    public void clearResults() {
        this.searchResult = null;
    }

    @Override
    public String getResultPostcode() {
        StockStore stockStore = this.searchResult;
        // Gives an empty string both when there is no result and when its postcode is empty; a
        // result whose postcode is null returns that null.
        return (stockStore == null || "".equals(stockStore.getPostcode())) ? "" : this.searchResult.getPostcode();
    }

    @Override
    public void searchByLocation(double latitude, double longitude, String plu, Integer limit) {
        this.searchResult = null;
        this.view.showLoading();
        this.view.setSearchEnabled(false);
        this.resultMode = ResultMode.CURRENT_LOCATION;
        // Coordinates are sent as strings from String.valueOf, so 51.5 becomes "51.5".
        this.storeSearchUseCase.searchByLocation(this.customerContext, plu, String.valueOf(latitude), String.valueOf(longitude), limit, new ResultCallback<StockStore>() {
            @Override
            public void onError(int errorCode) {
                CheckStoreStockPresenter.this.view.hideLoading();
                CheckStoreStockPresenter.this.view.showError(CheckStoreStockPresenter.this.view.getErrorMessage(errorCode));
            }

            @Override
            public void onSuccess(StockStore stockStore) {
                CheckStoreStockPresenter.this.view.hideLoading();
                // Three outcomes: stores found are kept and shown; no stores with a server message
                // shows that message; anything else, including a null result, shows the no-stores
                // error.
                if (stockStore != null && stockStore.getStoreCount() > 0) {
                    CheckStoreStockPresenter.this.searchResult = stockStore;
                    CheckStoreStockPresenter.this.view.showSearchResults();
                } else if (stockStore != null && stockStore.getErrorMessage() != null) {
                    CheckStoreStockPresenter.this.view.showError(stockStore.getErrorMessage());
                } else {
                    CheckStoreStockPresenter.this.view.showStoreError(PickFromStoreErrorEnum.NO_STORES_FOUND);
                }
            }
        });
    }

    @Override
    public void searchByPostcode(String postcode, String plu, Integer limit) {
        this.searchResult = null;
        // A null or all-whitespace postcode skips the search and shows POST_CODE_EMPTY; otherwise
        // the trimmed value is sent, so "  12345 " becomes "12345".
        if (postcode != null && !"".equalsIgnoreCase(postcode.trim())) {
            String trimmedPostcode = postcode.trim();
            this.view.showLoading();
            this.view.setSearchEnabled(false);
            this.resultMode = ResultMode.LOCATION_SEARCH;
            this.storeSearchUseCase.searchByPostcode(this.customerContext, plu, trimmedPostcode, limit, new ResultCallback<StockStore>() {
                @Override
                public void onError(int errorCode) {
                    CheckStoreStockPresenter.this.view.hideLoading();
                    CheckStoreStockPresenter.this.view.showError(CheckStoreStockPresenter.this.view.getErrorMessage(errorCode));
                }

                @Override
                public void onSuccess(StockStore stockStore) {
                    CheckStoreStockPresenter.this.view.hideLoading();
                    if (stockStore != null && stockStore.getStoreCount() > 0) {
                        CheckStoreStockPresenter.this.searchResult = stockStore;
                        CheckStoreStockPresenter.this.view.showSearchResults();
                    } else if (stockStore != null && stockStore.getErrorMessage() != null) {
                        CheckStoreStockPresenter.this.view.showError(stockStore.getErrorMessage());
                    } else {
                        CheckStoreStockPresenter.this.view.showStoreError(PickFromStoreErrorEnum.NO_STORES_FOUND);
                    }
                }
            });
            return;
        }
        this.view.showStoreError(PickFromStoreErrorEnum.POST_CODE_EMPTY);
    }

    @Override
    public void selectStore(String plu, int position) {
        List<StoresWithStocks> stores;
        this.view.setSearchEnabled(false);
        StockStore stockStore = this.searchResult;
        // Without a kept result, or when the position has no SKU, nothing is shown and no
        // analytics event is sent.
        if (stockStore == null || stockStore.getStoreCount() <= 0) {
            return;
        }
        String sku = getSkuAt(this.productRepository.getCachedProduct(plu), position);
        if (sku == null) {
            return;
        }
        // The label is plu;sku; followed by status-storeId; for each store. With plu P1, sku S1
        // and stores 10 (IN STOCK) and 22 (OUT OF STOCK), the trimmed label is P1;S1;IN
        // STOCK-10;OUT OF STOCK-22; with no stores it is P1;S1.
        StringBuilder builder = new StringBuilder();
        builder.append(plu);
        builder.append(";");
        builder.append(sku);
        builder.append(";");
        if (sku != null && (stores = buildStoresWithStocks(sku)) != null && stores.size() > 0) {
            this.view.showStores(stores);
            for (StoresWithStocks storesWithStocks : stores) {
                builder.append(String.format("%s-%s", storesWithStocks.getStockStatus(), storesWithStocks.getStoreId()));
                builder.append(";");
            }
        } else {
            this.view.showStoreError(PickFromStoreErrorEnum.NO_STORES_FOUND);
        }
        // drop the trailing separator
        builder.replace(builder.length() - 1, builder.length(), "");
        // The event is sent whether or not stores were found.
        AnalyticsTracker.getInstance().trackEvent(this.resultMode.getAction(), builder.toString());
    }

    @Override
    public boolean showStoreOptions(String plu) {
        // Builds three parallel arrays with one slot per variant and opens the picker; it returns
        // false only when the repository, the cached product or its variant list is missing.
        ProductRepository2 productRepository = this.productRepository;
        if (productRepository != null) {
            Product2 product = productRepository.getCachedProduct(plu);
            if (product != null) {
                List<ProductVariant> variants = product.getVariants();
                if (variants != null) {
                    int size = variants.size();
                    String[] names = new String[size];
                    String[] skus = new String[size];
                    boolean[] inStock = new boolean[size];
                    for (int i = 0; i < size; i++) {
                        names[i] = variants.get(i).getName();
                        skus[i] = variants.get(i).getStockInfo().getSku();
                        // A variant counts as in stock when its status equals IN STOCK ignoring
                        // case, so In Stock matches but Low Stock does not.
                        inStock[i] = variants.get(i).getStockInfo().getStockStatus().equalsIgnoreCase("IN STOCK");
                    }
                    this.view.showStoreOptionsDialog(names, skus, inStock);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void start() {
        // start only asks the view to build its UI; no search runs until the view calls one.
        this.view.initView();
    }
}
