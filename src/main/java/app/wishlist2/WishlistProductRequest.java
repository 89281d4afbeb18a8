/*
 * Wraps one Product2 for a wishlist request; the annotations above the blank line apply to the
 * field below it, which is serialized as product.
 */
package app.wishlist2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import product.Product2;

public class WishlistProductRequest {
    @Expose
    @SerializedName("product")

    private Product2 product;

    public WishlistProductRequest(Product2 product) {
        this.product = product;
    }

    public Product2 getProduct() {
        return product;
    }

    public void setProduct(Product2 product) {
        this.product = product;
    }

}
