package app.wishlist;

import android.content.Context;

import app.commerce.ConnectivityChecker;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistCreateRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import product.Product2;

/**
 * The customer's wishlists: the one kept on the device under its name, followed by the remote
 * lists of a signed-in customer. Remote calls take the store, customer and channel in the order
 * the wishlist API does.
 */
public class WishListRepository {

    private final WishListStore store;
    private final WishListRemote remote;
    private final String onDeviceName;

    private WishListRepository(WishListStore store, WishListRemote remote, String onDeviceName) {
        this.store = store;
        this.remote = remote;
        this.onDeviceName = onDeviceName;
    }

    public static WishListRepository create(Context context, WishListStore store, WishListRemote remote, String onDeviceName) {
        return new WishListRepository(store, remote, onDeviceName);
    }

    /**
     * Reads the on-device list from storage again, as after a store switch.
     */
    public void sync(Context context) {
        store.init(context, onDeviceName);
    }

    /**
     * The on-device list, then the remote lists when a customer is signed in. Offline, only the
     * on-device list is given. A failed remote load reports its error code.
     */
    public void loadWishlists(ConnectivityChecker connectivityChecker, Context context, String storeName, String customerId,
                              String channel, String name, boolean hasLoaded, final WishListListener listener) {
        final List<Wishlist2> lists = new ArrayList<>(store.readItemsFromPrefs(context, name));
        if (customerId == null || customerId.isEmpty() || !connectivityChecker.isOnline()) {
            listener.onSuccess(lists);
            return;
        }
        remote.getWishList(connectivityChecker, storeName, customerId, channel, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> results) {
                if (results != null) lists.addAll(results);
                listener.onSuccess(lists);
            }

            @Override
            public void onError(int error) {
                listener.onError(error);
            }
        });
    }

    public void createWishlist(ConnectivityChecker connectivityChecker, WishlistCreateRequest request, String storeName,
                               String customerId, String channel, WishListIdListener listener) {
        remote.createWishList(connectivityChecker, request, storeName, customerId, channel, listener);
    }

    public void updateWishlist(ConnectivityChecker connectivityChecker, WishlistCreateRequest request, String wishlistId,
                               String storeName, String customerId, String channel, WishListIdListener listener) {
        remote.editWishList(connectivityChecker, request, wishlistId, storeName, customerId, channel, listener);
    }

    public void deleteWishlist(ConnectivityChecker connectivityChecker, String wishlistId, String storeName, String customerId,
                               String channel, WishListIdListener listener) {
        remote.deleteWishList(connectivityChecker, wishlistId, storeName, customerId, channel, listener);
    }

    /**
     * Takes the product off the list: the on-device list (no ID) in storage, a customer's list on
     * the server.
     */
    public void removeItem(ConnectivityChecker connectivityChecker, Context context, Wishlist2 wishlist, Product2 product, String storeName,
                           String customerId, String channel, WishListListener listener) {
        if (wishlist.getID() == null) {
            wishlist.setProducts(store.removeItem(context, product, new ArrayList<>(wishlist.getProducts())));
            listener.onSuccess(Collections.singletonList(wishlist));
            return;
        }
        remote.deleteItem(connectivityChecker, wishlist, product, storeName, customerId, channel, listener);
    }

    /**
     * Nothing is held open between calls.
     */
    public void dispose() {
    }
}
