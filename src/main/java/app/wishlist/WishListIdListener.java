/*
 * Callback for wishlist operations that finish with a single string or an integer error code.
 */
package app.wishlist;

public interface WishListIdListener {
    void onSuccess(String results);
    void onError(int error);
}
