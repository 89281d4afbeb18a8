/*
 * Gson model of one banner slot: a name, a template string and its list of banners.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerHolder {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("template")
    @Expose
    private String template;

    /**
     * Not read from JSON; it is set only as getNumberOfBannersShowing runs.
     */
    private int numberOfBannersShowing;
    @SerializedName("banners")
    @Expose
    private List<ContentBanner> banners = null;
    /**
     * Turns true only as a side effect of getNumberOfBannersShowing, so isStaticHolder reads false
     * until that getter has seen a STATIC template.
     */
    private boolean staticHolder = false;

    /**
     * Maps the template to the number of banners it shows and marks STATIC holders.
     *
     * @return The number of banners showing, 0 without a template
     */
    public int getNumberOfBannersShowing() {

        if (template == null) return 0;

        // The match is case-sensitive. STATIC and any unknown template such as "FIVE" set no count
        // and return the count already held, which is 0 on a fresh object.
        switch (template) {
            case "STATIC":
                staticHolder = true;
                break;
            case "ONE":
                numberOfBannersShowing = 1;
                break;
            case "TWO":
                numberOfBannersShowing = 2;
                break;
            case "FOUR":
                numberOfBannersShowing = 4;
                break;
            case "THREE":
                numberOfBannersShowing = 3;
                break;
        }

        return numberOfBannersShowing;
    }

    /**
     * @return The banners
     */
    public List<ContentBanner> getBanners() {
        return banners;
    }

    public boolean isStaticHolder() {
        return staticHolder;
    }
}
