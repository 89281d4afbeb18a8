/*
 * Gson model of string settings: third-party tracking and marketing identifiers plus two service
 * URLs, one for barcodes and one for a returns portal. Each field maps exactly one JSON key, and
 * no value is checked or defaulted, so a missing key leaves its getter returning null.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppSettings {

    @SerializedName("GoogleAnalyticsID")
    @Expose
    private String googleAnalyticsID;
    @SerializedName("FacebookApplicationId")
    @Expose
    private String facebookApplicationId;
    @SerializedName("AwinClass")
    @Expose
    private String awinClass;
    @SerializedName("TaggStarSiteKey")
    @Expose
    private String taggStarSiteKey;
    @SerializedName("RedEyeSite")
    @Expose
    private String redeyeSite;
    @SerializedName("RedEyeBaseURL")
    @Expose
    private String redeyeBaseURL;
    @SerializedName("BarcodeServiceURL")
    @Expose
    private String barcodeServiceURL;
    @SerializedName("ReturnPortalURL")
    @Expose
    private String returnPortalURL;

    /**
     * @return The googleAnalyticsID
     */
    public String getGoogleAnalyticsID() {
        return googleAnalyticsID;
    }

    /**
     * @return The facebookApplicationId
     */
    public String getFacebookApplicationId() {
        return facebookApplicationId;
    }

    /**
     * @return The awinClass
     */
    public String getAwinClass() {
        return awinClass;
    }

    /**
     * @return The taggStarSiteKey
     */
    public String getTaggStarSiteKey() {
        return taggStarSiteKey;
    }

    /**
     * @return The redeyeSite
     */
    public String getRedeyeSite() {
        return redeyeSite;
    }

    /**
     * @return The redeyeBaseURL
     */
    public String getRedeyeBaseURL() {
        return redeyeBaseURL;
    }

    public String getBarcodeServiceURL() {
        return barcodeServiceURL;
    }

    public String getReturnPortalURL() {
        return returnPortalURL;
    }
}
