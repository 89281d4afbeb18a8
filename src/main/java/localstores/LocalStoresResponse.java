/*
 * Gson model of a store lookup reply: the stores under "stores" and a "message" text, each null
 * when absent.
 */
package localstores;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import stock.StoreInfo;

public class LocalStoresResponse {
    @SerializedName("stores")
    private List<StoreInfo> stores;
    @SerializedName("message")
    private String message;

    public List<StoreInfo> getStores() {
        return stores;
    }

    public String getMessage() {
        return message;
    }
}
