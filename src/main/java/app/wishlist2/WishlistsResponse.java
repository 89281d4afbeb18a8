/*
 * Gson model of a response holding a list of wishlists under the key wishlists; the list stays
 * null when the key is absent.
 */
package app.wishlist2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistsResponse {
    @Expose
    @SerializedName("wishlists")
    private List<Wishlist2> wishlists = null;

    public List<Wishlist2> getWishlists() {
        return wishlists;
    }
}
