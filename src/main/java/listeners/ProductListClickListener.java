package listeners;

import android.content.Context;

import product.Product2;

/**
 * Taps on a product list's rows: the product itself, its quick buy button and its wishlist
 * button. Positions are the list's adapter positions.
 */
public interface ProductListClickListener {
    void onProductClicked(int position, Product2 product);

    void onQuickBuyClicked(Context context, int position, String productId);

    void onWishListClicked(int position, String productId);
}
