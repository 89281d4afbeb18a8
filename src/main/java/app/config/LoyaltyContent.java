/*
 * Gson model nested under LoyaltyConfig's "active" key: banner, image and text strings, each null
 * when it is missing from the JSON.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoyaltyContent {

    @SerializedName("loyaltyBanner")
    @Expose
    private String loyaltyBanner;
    @SerializedName("loyaltyImage")
    @Expose
    private String loyaltyImage;
    @SerializedName("loyaltyText")
    @Expose
    private String loyaltyText;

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

    /**
     * @return The loyaltyText
     */
    public String getLoyaltyText() {
        return loyaltyText;
    }
}
