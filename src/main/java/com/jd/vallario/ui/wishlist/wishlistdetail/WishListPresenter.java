/*
 * Drives WishListFragment. The constructor registers itself on the view, so the fragment can call
 * loadWishList from onCreateView. loadWishList fetches the wishlists for the configured store and
 * channel, keeps the list whose ID matches as shown, and passes its products to the view.
 * removeItem needs that shown list: it removes the product, then reloads by the same ID. Loading
 * and removing set the view to loading and clear it on every outcome; addToBasket leaves loading
 * alone.
 */
package com.jd.vallario.ui.wishlist.wishlistdetail;

import android.content.Context;

import com.size.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.catalog.ProductRepository2;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.wishlist.WishListListener;
import app.wishlist.WishListRepository;
import app.wishlist2.Wishlist2;
import app.wishlist2.WishlistProductRequest;
import cart.CartManager;
import config.AppConfig;
import customer.CustomerRepositoryImpl;
import product.Product2;

/**
 * One wish list's products, and adding one of them in a chosen size to the basket.
 */
public class WishListPresenter {
    private final WishListFragment view;
    private final WishListRepository wishListRepository;
    private final ProductRepository2 productRepository;
    private final CustomerRepositoryImpl customerRepository;
    private final CartManager cartManager;
    /**
     * The last list that loadWishList matched. It stays null until a match with products is found,
     * and removeItem does nothing while it is null.
     */
    private Wishlist2 shown;

    public WishListPresenter(WishListFragment view, WishListRepository wishListRepository, ProductRepository2 productRepository,
                             CustomerRepositoryImpl customerRepository, CartManager cartManager) {
        this.view = view;
        this.wishListRepository = wishListRepository;
        this.productRepository = productRepository;
        this.customerRepository = customerRepository;
        this.cartManager = cartManager;
        view.setPresenter(this);
    }

    /**
     * The products of the list with the id (none for the on-device list), from the on-device list
     * and, when signed in, the customer's lists.
     */
    public void loadWishList(Context context, String wishListId) {
        view.setLoading(true);
        // A signed-out user is sent as a null customer id.
        String customerId = customerRepository.isLoggedIn(context) ? customerRepository.getCustomerId(context) : null;
        wishListRepository.loadWishlists(new RequestContext(context), context, AppConfig.getInstance().getStore(), customerId,
                AppConfig.getInstance().getChannel(), context.getString(R.string.wish_list_on_device_name), false,
                new WishListListener() {
                    @Override
                    public void onSuccess(List<Wishlist2> results) {
                        List<Product2> products = new ArrayList<>();
                        for (Wishlist2 wishlist : results) {
                            // Objects.equals lets a null id match a list whose ID is null. A list
                            // with null products is skipped. If several lists match, their
                            // products are merged and the last one becomes shown.
                            if (Objects.equals(wishlist.getID(), wishListId) && wishlist.getProducts() != null) {
                                shown = wishlist;
                                for (WishlistProductRequest item : wishlist.getProducts()) {
                                    products.add(item.getProduct());
                                }
                            }
                        }
                        // When no list matches, the view gets an empty list.
                        view.setLoading(false);
                        view.showProducts(products);
                    }

                    @Override
                    public void onError(int error) {
                        view.setLoading(false);
                        view.showError(context.getString(R.string.dialog_nav_error_message));
                    }
                });
    }

    /**
     * Takes the product off the list shown, then shows the list as it is now.
     */
    public void removeItem(Context context, Product2 product) {
        if (shown == null) {
            return;
        }
        view.setLoading(true);
        // The ID is captured before the call, so the reload after removal asks for the same list
        // even if shown changes meanwhile.
        String wishListId = shown.getID();
        wishListRepository.removeItem(new RequestContext(context), context, shown, product, AppConfig.getInstance().getStore(),
                customerRepository.getCustomerId(context), AppConfig.getInstance().getChannel(), new WishListListener() {
                    @Override
                    public void onSuccess(List<Wishlist2> results) {
                        // The reply's lists are ignored on success. The fresh load rebuilds the
                        // products and clears loading.
                        loadWishList(context, wishListId);
                    }

                    @Override
                    public void onError(int error) {
                        view.setLoading(false);
                        view.showError(context.getString(R.string.dialog_nav_error_message));
                    }
                });
    }

    /**
     * Adds one of the variant in the chosen size; the view is told when the basket holds it.
     */
    public void addToBasket(String variantId, String productVariantId, String districtId, String size, Product2 product,
                            boolean loggedIn, Context context) {
        // The quantity is fixed at one, sent as the string "1", and the country code comes from
        // FasciaConfig.
        cartManager.addProduct(context, new RequestContext(context), variantId, "1", null, null,
                FasciaConfig.getInstance().getCountryCode(), new ResultCallback<app.order.Cart2>() {
                    @Override
                    public void onSuccess(app.order.Cart2 cart) {
                        // Only the view is told. The list shown is not reloaded.
                        view.onAddedToBasket(product);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showError(context.getString(R.string.dialog_nav_error_message));
                    }
                });
    }
}
