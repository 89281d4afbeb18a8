package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaggedProduct {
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
