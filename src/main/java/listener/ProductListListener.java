package listener;

import android.content.Context;

import product.Product2;

/**
 * The host of a look's product rows: a product opened, or one size of it (its SKU) put in the bag.
 */
public interface ProductListListener {
    void onProductSelected(String sku);

    void onAddToBasket(Context context, String sku, Product2 product);
}
