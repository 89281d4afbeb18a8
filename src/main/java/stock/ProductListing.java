package stock;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.privirio.meshcommercesdk.retrofit.model.product.storestock.InstoreProductDeserializer;

import instore.InstoreStockMap;

/**
 * The stock of a product in one store (GET /stores/{store}/products/{sku}/storeavailability/{storeId}): one entry a
 * size, keyed by its SKU.
 */
public class ProductListing {
    @SerializedName("storeAvailability")
    @JsonAdapter(InstoreProductDeserializer.class)
    private InstoreStockMap storeAvailability;

    public InstoreStockMap getStoreAvailability() {
        return storeAvailability;
    }
}
