/*
 * Gson model that groups banner sets under a name; only the bannerSets list has a getter, and it
 * is null when the JSON has no "bannerSets" key.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerSetGroup {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("bannerSets")
    @Expose
    private List<BannerSet2> bannerSets = null;

    /**
     * @return The bannerSets
     */
    public List<BannerSet2> getBannerSets() {
        return bannerSets;
    }

}
