package wishlist;

import product.WishItem;

/**
 * A size of a product found by search, to save on the wishlist: its SKU, name and size, its price,
 * and the product's style and key.
 */
public class WishlistItem extends WishItem {

    public WishlistItem(String sku, String name, String size, String currency, String price, String styleCode, String productKey, String productId) {
        super(sku, name, size, currency, price, "{}", productKey, styleCode);
    }
}
