package stock;

import java.util.List;
import java.util.Map;

/**
 * The result of a stock check: the stores found near a place, and for each SKU the stock entries of
 * those stores, in store order.
 */
public class StockStore {
    private final List<StoreInfo> stores;
    private final Map<String, List<StockEntry>> stockByVariant;
    private final String postcode;
    private final String errorMessage;

    public StockStore(List<StoreInfo> stores, Map<String, List<StockEntry>> stockByVariant, String postcode, String errorMessage) {
        this.stores = stores;
        this.stockByVariant = stockByVariant;
        this.postcode = postcode;
        this.errorMessage = errorMessage;
    }

    public List<StoreInfo> getStores() {
        return stores;
    }

    public Map<String, List<StockEntry>> getStockByVariant() {
        return stockByVariant;
    }

    public int getStoreCount() {
        return stores == null ? 0 : stores.size();
    }

    public String getPostcode() {
        return postcode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
