/*
 * Mutable request body for a wishlist, with a label, visibility, type and products. Each
 * ProductItem wraps a ProductSku, so every product is serialized as a nested object holding a SKU.
 * It is filled through setters and never read back.
 */
package app.wishlist2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistPayload {

    /**
     * Only products below is marked Expose, so a Gson configured to require Expose would leave out
     * label, public and type.
     */
    @SerializedName("label")
    public String label;
    @SerializedName("public")
    private boolean isPublic;
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("products")
    private List<ProductItem> products = null;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProducts(List<ProductItem> products) {
        this.products = products;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ProductItem {
        @Expose
        @SerializedName("product")
        private ProductSku product;

        public ProductItem() {
        }

        public void setProduct(ProductSku product) {
            this.product = product;
        }

        /**
         * Same effect as setProduct; either one sets the single wrapped product.
         */
        public void setProductSku(ProductSku product) {
            this.product = product;
        }
    }

    /**
     * Serialized as an object with a single SKU key, nested under product inside each ProductItem.
     */
    public static class ProductSku {
        @Expose
        @SerializedName("SKU")
        private String sku;

        public ProductSku() {
        }

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
