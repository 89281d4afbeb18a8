package instore;

import com.google.gson.annotations.SerializedName;

/**
 * The stock of one size of a product in a store.
 */
public class StoreStockEntry {
    @SerializedName("size")
    private String label;
    @SerializedName("stockLevel")
    private int stockCount;

    public String getLabel() {
        return label;
    }

    public int getStockCount() {
        return stockCount;
    }
}
