/*
 * Pairs the wishlist home screen's view and presenter interfaces. The view takes results to show
 * and the row actions that ListOfWishListAdapter forwards by wishlist ID. The presenter adds
 * nothing beyond BasePresenter.
 */
package com.jd.vallario.ui.wishlist.wishlisthome;

import com.jd.vallario.ui.BasePresenter;
import com.jd.vallario.ui.BaseView;

import java.util.List;

import app.wishlist2.Wishlist2;

/**
 * The wishlist home screen: the customer's wishlists, with their create, rename, delete, share and
 * open actions.
 */
public interface WishListHomeContract {

    interface View extends BaseView<Presenter> {
        void setLoading(boolean enabled);

        void shareWishlist(String name);

        void setAddButtonVisible(boolean visible);

        void requestCreateWishlist(String userToken);

        /**
         * Takes the API's numeric error code rather than a ready message.
         */
        void showError(int apiErrorCode);

        void showWishlists(List<Wishlist2> wishlists);

        void loadOnDeviceWishlist();

        void openWishlist(String wishlistId);

        void shareWishlistRequest(String wishlistId);

        void openWishlistDetails(String wishlistId);

        void addItemsToBasket(String wishlistId);

        void showAddedToBasket();

        void editWishlist(String wishlistId);

        void confirmTransfer(String wishlistId);
    }

    interface Presenter extends BasePresenter {
    }
}
