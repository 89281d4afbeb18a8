/*
 * Gson model of a banner set: a client ID and its BannerHolder slots. Only the holders have a
 * getter, and they are null when the key is absent.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerSet2 {

    @SerializedName("clientID")
    @Expose
    private String clientID;
    @SerializedName("holders")
    @Expose
    private List<BannerHolder> holders = null;

    /**
     * @return The holders
     */
    public List<BannerHolder> getHolders() {
        return holders;
    }
}
