/*
 * Request body for creating a wishlist, sending the name as label and the visibility as public;
 * with default Gson settings a null visibility is left out.
 */
package app.wishlist2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishlistCreateRequest {
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("public")
    private Boolean _public;

    public WishlistCreateRequest(String name, Boolean isPublic) {
        this.label = name;
        this._public = isPublic;
    }
}
