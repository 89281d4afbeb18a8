/*
 * Callback for wishlist operations that return a list of Wishlist2 objects or an integer error
 * code.
 */
package app.wishlist;

import java.util.List;

import app.wishlist2.Wishlist2;

public interface WishListListener {
    void onSuccess(List<Wishlist2> results);
    void onError(int error);
}
