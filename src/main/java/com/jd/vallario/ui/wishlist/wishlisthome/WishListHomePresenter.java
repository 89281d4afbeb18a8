/*
 * Mediates between the wishlist home view and a WishListRepository. Each request method shows the
 * loader, makes one asynchronous repository call and hides the loader again in both callbacks.
 * After a successful create, rename or delete the view is asked to reload through
 * loadOnDeviceWishlist, whose result comes back through loadWishlists to showWishlists, while
 * errors go to showError as integer codes. The constructor registers itself with the view, so the
 * view holds this presenter from construction on. The remaining methods only pass view events on
 * to other view methods.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import android.content.Context;

import java.util.List;

import app.config2.FasciaConfig;
import app.wishlist.WishListIdListener;
import app.wishlist.WishListListener;
import app.wishlist.WishListRepository;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistCreateRequest;

import app.commerce.RequestContext;

public class WishListHomePresenter implements WishListHomeContract.Presenter {

    private WishListHomeContract.View view;

    private WishListRepository repository;

    public WishListHomePresenter(WishListHomeContract.View view, WishListRepository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    public void createWishlist(Context context, WishlistCreateRequest request, String userId, String customerID, String storeId) {
        // A null or empty customer ID skips the repository call and reports code 13 without
        // showing the loader.
        if (customerID != null && !customerID.equals("")) {
            view.setLoading(true);
            repository.createWishlist(new RequestContext(context), request, userId, customerID, storeId, new WishListIdListener() {
                @Override
                public void onSuccess(String wishlist) {
                    view.setLoading(false);
                    view.loadOnDeviceWishlist();
                    // Success on create also calls showAddedToBasket, which records the
                    // created-wishlist event.
                    view.showAddedToBasket();
                }

                @Override
                public void onError(int apiErrorCode) {
                    view.setLoading(false);
                    view.showError(apiErrorCode);
                }
            });
        } else {
            view.showError(13);
        }
    }

    public void deleteWishlist(Context context, String userId, String customerID, String storeId, String wishlistId) {
        // Only a null wishlist ID is rejected, with code 16; an empty ID still reaches the
        // repository.
        if (wishlistId != null) {
            view.setLoading(true);
            repository.deleteWishlist(new RequestContext(context), wishlistId, userId, customerID, storeId, new WishListIdListener() {

                @Override
                public void onSuccess(String wishlistId) {
                    view.setLoading(false);
                    view.loadOnDeviceWishlist();
                }

                @Override
                public void onError(int apiErrorCode) {
                    view.setLoading(false);
                    view.showError(apiErrorCode);
                }
            });
        } else {
            view.showError(16);
        }
    }

    /**
     * Unlike create, this makes no customer-ID check before calling the repository.
     */
    public void renameWishlist(Context context, WishlistCreateRequest request, String wishlistId, String userId, String customerID, String storeId) {
        view.setLoading(true);
        repository.updateWishlist(new RequestContext(context), request, wishlistId, userId, customerID, storeId, new WishListIdListener() {
            @Override
            public void onSuccess(String wishlist) {
                view.setLoading(false);
                view.loadOnDeviceWishlist();
            }

            @Override
            public void onError(int apiErrorCode) {
                view.setLoading(false);
                view.showError(apiErrorCode);
            }
        });
    }


    public void loadWishlists(Context context, String userId, String customerID, String storeId, String name, boolean hasLoaded) {
        view.setLoading(true);
        repository.loadWishlists(new RequestContext(context), context, userId, customerID, storeId, name, hasLoaded, new WishListListener() {
            @Override
            public void onSuccess(List<Wishlist2> wishList) {
                view.setLoading(false);
                view.showWishlists(wishList);
            }

            @Override
            public void onError(int apiErrorCode) {
                view.setLoading(false);
                view.showError(apiErrorCode);
            }
        });
    }

    /**
     * Returns the last entry whose non-null ID equals wishlistId, or null when none matches; for
     * example, IDs [a, null, a] with "a" give the third entry. A null wishlistId returns the first
     * entry, and on an empty list get(0) throws IndexOutOfBoundsException.
     */
    public Wishlist2 findWishlist(String wishlistId, List<Wishlist2> wishlistArrayList) {
        Wishlist2 selectedWishlist = null;
        if (wishlistId != null) {
            for (Wishlist2 w : wishlistArrayList) {
                if(w.getID() != null) {
                    if (w.getID().equals(wishlistId)) {
                        selectedWishlist = w;
                    }
                }
            }
        } else {
            selectedWishlist = wishlistArrayList.get(0);
        }
        return selectedWishlist;
    }

    public void onAddWishlistClicked(String userToken) {
        view.requestCreateWishlist(userToken);
    }

    public void openWishlistDetails(String wishlistId) {
        view.openWishlist(wishlistId);
    }

    public void shareWishlist(String wishlistId) {
        view.shareWishlist(wishlistId);
    }

    /**
     * Goes back to the view's openWishlistDetails, which calls openWishlistDetails here and so
     * reaches view.openWishlist.
     */
    public void addItemsToBasket(String wishlistId) {
        view.openWishlistDetails(wishlistId);
    }

    @Override
    public void start() {
        // The add button follows the customer-accounts flag from FasciaConfig.
        view.setAddButtonVisible(FasciaConfig.getInstance().getCustomerAccountsAvailable());
    }

    /**
     * Only the repository is disposed; the view reference stays in place.
     */
    public void dispose() {
        repository.dispose();
    }
}
