/*
 * A Gson model of one try-on request, filled from JSON keys such as ID, userID, storeLocationID
 * and SKU. It has no setters, so its values come from deserialisation, and any key missing from
 * the JSON leaves its field null.
 */
package tryon;

import com.google.gson.annotations.SerializedName;

import product.Product2;

/**
 * A request to try a product's size on in a store: which size, for whom, where, its state and the product.
 */
public class TryonRequest {
    @SerializedName("ID")
    private String id;
    @SerializedName("userID")
    private String userId;
    /**
     * The JSON key storeLocationID is read into storeId, which getStoreId returns.
     */
    @SerializedName("storeLocationID")
    private String storeId;
    @SerializedName("SKU")
    private String sku;
    @SerializedName("plu")
    private String plu;
    @SerializedName("size")
    private String size;
    @SerializedName("status")
    private String status;
    /**
     * The date is kept as the string that was sent, and nothing here parses it.
     */
    @SerializedName("dateAdded")
    private String dateAdded;
    @SerializedName("product")
    private Product2 product;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getSku() {
        return sku;
    }

    public String getPlu() {
        return plu;
    }

    public String getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getDateAdded() {
        return dateAdded;
    }

    public Product2 getProduct() {
        return product;
    }
}
