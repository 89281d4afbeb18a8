/*
 * Gson model used by LoyaltyConfig's "inactive" key: a banner string and an image string, each
 * null when its key is missing.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InactiveLoyaltyBanner {

    @SerializedName("loyaltyBanner")
    @Expose
    private String loyaltyBanner;
    @SerializedName("loyaltyImage")
    @Expose
    private String loyaltyImage;

    /**
     * @return The loyaltyBanner
     */
    public String getLoyaltyBanner() {
        return loyaltyBanner;
    }

    /**
     * @return The loyaltyImage
     */
    public String getLoyaltyImage() {
        return loyaltyImage;
    }

}
