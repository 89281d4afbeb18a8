/*
 * Gson model of a tagged product's metadata, holding its productId.
 */
package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMetadata {
    @SerializedName("productId")
    @Expose
    private String productId;

    public String getProductId() {
        return productId;
    }
}
