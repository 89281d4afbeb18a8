/*
 * Gson model of one wishlist, with its ID, label, share URL, public flag and product list. The
 * constructor takes only a name, a visibility and products. The ID and share URL are filled only
 * by deserialization, and the product list can be replaced later through setProducts.
 */
package app.wishlist2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wishlist2 {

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
    private List<WishlistProductRequest> products = null;

    public Wishlist2(String name, Boolean isPublic, List<WishlistProductRequest> products) {
        this.id = id;
        this.name = name;
        this.isPublic = isPublic;
        this.sharedUrl = sharedUrl;
        this.products = products;

    }

    public String getName() {
        return name;
    }

    public List<WishlistProductRequest> getProducts() {
        return products;
    }

    /**
     * Returns the raw Boolean, which may be null, so unboxing it directly can throw where
     * isShareable does not.
     */
    public Boolean getIsPublic() {
        return isPublic;
    }

    /**
     * A wishlist without a visibility is private.
     */
    public boolean isShareable() {
        // Boolean.TRUE.equals avoids unboxing, so both null and false give false.
        return Boolean.TRUE.equals(isPublic);
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getID() {
        return id;
    }

    public void setProducts(List<WishlistProductRequest> products) {
        this.products = products;
    }
}
