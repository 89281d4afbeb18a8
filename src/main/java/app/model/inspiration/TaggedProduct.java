package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product of a look: the catalogue product, with the metadata that ties it to the look.
 */
public class TaggedProduct extends product.Product2 {
    /**
     * Only metadata is mapped, and it is null when the JSON omits it.
     */
    @SerializedName("metadata")
    @Expose
    private ProductMetadata metadata;

    public ProductMetadata getMetadata() {
        return metadata;
    }
}
