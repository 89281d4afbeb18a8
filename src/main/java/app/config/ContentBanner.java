/*
 * Gson model of a content banner: display media, navigation type and target, membership
 * restrictions and optional HTML, with setters so a banner can also be built in code. contentURL
 * and filters have no JSON mapping: setContentType derives contentURL from image or video, and
 * only setFilters fills filters. parseNavigationType turns a string into the NavigationType enum,
 * logging the exception and returning null for an unknown name.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.privirio.meshcommercesdk.retrofit.model.nav.Options;

import app.commerce.AppLogger;

import java.util.List;

public class ContentBanner {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("video")
    @Expose
    private String video;
    /**
     * Gson maps the JSON string to the enum constant of the same name; a name not in
     * NavigationType leaves the field null.
     */
    @SerializedName("navigationType")
    @Expose
    private NavigationType navigationType;
    @SerializedName("navigationTarget")
    @Expose
    private String navigationTarget;
    /**
     * Both membership flags are primitives and read false when their keys are absent.
     */
    @SerializedName("onlyForPremiumMembers")
    @Expose
    private boolean onlyForPremiumMembers;
    @SerializedName("onlyForNonPremiumMembers")
    @Expose
    private boolean onlyForNonPremiumMembers;
    @SerializedName("HTMLContent")
    @Expose
    private String htmlContent;
    @SerializedName("subType")
    @Expose
    private String subType;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * A banner loaded by Gson keeps this null until setContentType is called, because Gson writes
     * fields directly and never runs that setter, even when contentType is in the payload.
     */
    private String contentURL;
    @SerializedName("options")
    @Expose
    private Options options;
    /**
     * Not mapped from JSON; only setFilters fills it.
     */
    private List<ProductFilter> filters;
    @SerializedName("href")
    @Expose
    private String href;

    /**
     * Enum.valueOf needs the exact constant name: "PRODUCT" gives PRODUCT, while "product" is
     * reported through AppLogger and yields null. A null argument throws NullPointerException,
     * which this catch does not handle.
     */
    public static ContentBanner.NavigationType parseNavigationType(String navigationType) {
        ContentBanner.NavigationType type = null;
        try {
            type = ContentBanner.NavigationType.valueOf(navigationType);

        } catch (IllegalArgumentException e) {
            AppLogger.reportException(e, true);
        }

        return type;
    }

    /**
     * contentURL is copied from image or video at call time, so set the image or video first; a
     * later setImage or setVideo does not update it. Other types leave contentURL as it was, and a
     * null contentType throws NullPointerException.
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
        if (contentType.equals("IMAGE")) {
            contentURL = getImage();
        } else if (contentType.equals("VIDEO")) {
            contentURL = getVideo();
        }
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setHTMLContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    /**
     * @return The id
     */
    public String getID() {
        return id;
    }

    /**
     * @param id The ID
     */
    public void setID(String id) {
        this.id = id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @return The navigationType
     */
    public NavigationType getNavigationType() {
        return navigationType;
    }

    /**
     * @param navigationType The navigationType
     */
    public void setNavigationType(NavigationType navigationType) {
        this.navigationType = navigationType;
    }

    /**
     * @return The onlyForPremiumMembers
     */
    public boolean isOnlyForPremiumMembers() {
        return onlyForPremiumMembers;
    }

    /**
     * @param onlyForPremiumMembers The onlyForPremiumMembers
     */
    public void setOnlyForPremiumMembers(boolean onlyForPremiumMembers) {
        this.onlyForPremiumMembers = onlyForPremiumMembers;
    }

    /**
     * @return The onlyForNonPremiumMembers
     */
    public boolean isOnlyForNonPremiumMembers() {
        return onlyForNonPremiumMembers;
    }

    /**
     * @param onlyForNonPremiumMembers The onlyForNonPremiumMembers
     */
    public void setOnlyForNonPremiumMembers(boolean onlyForNonPremiumMembers) {
        this.onlyForNonPremiumMembers = onlyForNonPremiumMembers;
    }

    /**
     * @return The htmlContent
     */
    public String getHTMLContent() {
        return htmlContent;
    }

    /**
     * @return The subType
     */
    public String getSubType() {
        return subType;
    }

    /**
     * @return The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @return The contentURL
     */
    public String getContentURL() {
        return contentURL;
    }

    /**
     * @return The video
     */
    public String getVideo() {
        return video;
    }

    /**
     * @return The options
     */
    public Options getOptions() {
        return options;
    }

    public String getNavigationTarget() {
        return navigationTarget;
    }

    public void setNavigationTarget(String navigationTarget) {
        this.navigationTarget = navigationTarget;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public List<ProductFilter> getFilters() {
        return filters;
    }

    public void setFilters(List<ProductFilter> filters) {
        this.filters = filters;
    }

    public void setHref(String href) {
        this.href = href;
    }

    /**
     * Constant names must match the incoming strings exactly, both for Gson and for
     * parseNavigationType.
     */
    public enum NavigationType
    {
        CATEGORY,
        INSPIRATION,
        INSPIRATION_COLLECTION, NAV,
        SEARCH,
        FRED_HOPPER,
        PRODUCT,
        PRODUCTS,
        LINK, IFRAME, CUSTOM, VIDEO
    }

}
