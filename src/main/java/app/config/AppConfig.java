/*
 * Gson model of the app configuration: splash content, capability flags, banner sets and
 * navigation menu items, each read through a getter.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppConfig {

    @SerializedName("splashContent")
    private ContentItemList splashContent;

    @SerializedName("capabilities")
    @Expose
    private Capabilities capabilities;
    @SerializedName("bannerSets")
    @Expose
    private List<BannerSet2> bannerSets = null;
    @SerializedName("nav")
    @Expose
    private List<MenuItem2> nav = null;

    /**
     * @return The bannerSets
     */
    public List<BannerSet2> getBannerSets() {
        return bannerSets;
    }

    /**
     * @return The capabilities
     */
    public Capabilities getCapabilities() {
        return capabilities;
    }

    /**
     * @return The nav
     */
    public List<MenuItem2> getNav() {
        return nav;
    }

    public ContentItemList getSplashContent() {
        return splashContent;
    }
}
