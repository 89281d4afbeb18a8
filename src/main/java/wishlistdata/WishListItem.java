package wishlistdata;

import product.WishItem;

/**
 * A size of a look's product, to save on the wishlist: its SKU, name and size, the product's
 * colour, image and brand, and its price as "89.99 GBP".
 */
public class WishListItem extends WishItem {

    public WishListItem(String sku, String name, String size, String colourCode, String colourName, String imageUrl, String displayPrice, String brand) {
        super(sku, name, size, part(displayPrice, 1), part(displayPrice, 0), imageUrl, colourName, brand);
    }

    private static String part(String displayPrice, int index) {
        String[] parts = displayPrice != null ? displayPrice.split(" ") : new String[0];
        return parts.length > index ? parts[index] : null;
    }
}
