/*
 * Gson model of feature capabilities: two string values and one boolean. addressPredict is a
 * primitive, so it reads false when its key is missing, while the strings read null.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Capabilities {

    @SerializedName("liveSearch")
    @Expose
    private String liveSearch;
    @SerializedName("loyaltyProduct")
    @Expose
    private String loyaltyProduct;
    @SerializedName("addressPredict")
    @Expose
    private boolean addressPredict;

    /**
     * @return The liveSearch
     */
    public String getLiveSearch() {
        return liveSearch;
    }

    /**
     * @return The loyaltyProduct
     */
    public String getLoyaltyProduct() {
        return loyaltyProduct;
    }

    /**
     * @return The addressPredict
     */
    public boolean isAddressPredict() {
        return addressPredict;
    }
}
