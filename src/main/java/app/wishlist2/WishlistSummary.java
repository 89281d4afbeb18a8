/*
 * Gson model of a wishlist in summary form, with its ID, label, share URL, visibility and untyped
 * products; only the ID can be read back.
 */
package app.wishlist2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistSummary {

    @Expose
    @SerializedName("ID")
    private String id;
    @Expose
    @SerializedName("label")
    private String name;
    @Expose
    @SerializedName("shareURL")
    private String sharedUrl;
    @Expose
    @SerializedName("public")
    private Boolean isPublic;
    @Expose
    @SerializedName("products")
    private List<Object> products = null;

    public String getID() {
        return id;
    }
}
