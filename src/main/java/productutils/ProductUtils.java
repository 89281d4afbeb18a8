package productutils;

import product.Product2;

/**
 * Texts of a product kept with its wish list entries.
 */
public final class ProductUtils {

    private ProductUtils() {
    }

    /**
     * The name of the product's deepest category, or null when it has none.
     */
    public static String getCategory(Product2 product) {
        return product.getCategory().getName();
    }
}
