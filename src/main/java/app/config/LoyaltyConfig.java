/*
 * Gson model of loyalty configuration, read through getters. The "active" and "inactive" keys hold
 * nested objects of different types: LoyaltyContent adds loyaltyText to the banner and image that
 * InactiveLoyaltyBanner carries. The remaining keys are plain strings, including a top-level
 * loyaltyText and three loyalty2 banner and popup values.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyConfig {

    @SerializedName("active")
    @Expose
    private LoyaltyContent active;
    @SerializedName("inactive")
    @Expose
    private InactiveLoyaltyBanner inactive;
    /**
     * Separate from the loyaltyText inside active; the two are read from different JSON levels and
     * can differ.
     */
    @SerializedName("loyaltyText")
    @Expose
    private String loyaltyText;
    @SerializedName("loyaltyProduct")
    @Expose
    private String loyaltyProduct;
    @SerializedName("loyalty2Banner")
    @Expose
    private String loyalty2Banner;
    @SerializedName("loyalty2ActiveBanner")
    @Expose
    private String loyalty2ActiveBanner;
    @SerializedName("loyalty2Popup")
    @Expose
    private String loyalty2Popup;

    /**
     * @return The active
     */
    public LoyaltyContent getActive() {
        return active;
    }

    /**
     * @return The inactive
     */
    public InactiveLoyaltyBanner getInactive() {
        return inactive;
    }

    /**
     * @return The loyaltyText
     */
    public String getLoyaltyText() {
        return loyaltyText;
    }

    /**
     * @return The loyaltyProduct
     */
    public String getLoyaltyProduct() {
        return loyaltyProduct;
    }

    /**
     * @return The loyalty2Banner
     */
    public String getLoyalty2Banner() {
        return loyalty2Banner;
    }

    /**
     * @return The loyalty2ActiveBanner
     */
    public String getLoyalty2ActiveBanner() {
        return loyalty2ActiveBanner;
    }

    /**
     * @return The loyalty2Popup
     */
    public String getLoyalty2Popup() {
        return loyalty2Popup;
    }
}
