package stock;

import com.google.gson.annotations.SerializedName;

/**
 * One size's stock at one store, as the stock checker lists it under each store.
 */
public class StockEntry {
    @SerializedName("SKU")
    private String sku;
    @SerializedName("stockStatus")
    private String stockStatus;
    @SerializedName("inStock")
    private boolean inStock;
    private String storeId;

    public String getSku() {
        return sku;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public boolean isInStock() {
        return inStock;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
