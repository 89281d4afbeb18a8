package listeners;

/**
 * Taps on the products of a look: a size list opened, the wishlist button, the product itself, add
 * to bag for one product or for the whole look.
 */
public interface ProductActionListener {
    void selectItem(int index, String sku, String image);

    void fetchProduct(int index, String sku);

    void onProductClicked(String sku);

    void addToCart(String sku);

    void addLookToCart();
}
