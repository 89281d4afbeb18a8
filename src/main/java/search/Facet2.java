package search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A facet of a product list response (brand, colour, size ...) with the values that refine the list.
 */
public class Facet2 {
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("key")
    private String key;
    @SerializedName("values")
    private List<FacetValue> values;

    public String getDisplayName() {
        return displayName;
    }

    /**
     * The query parameter the facet's values go in.
     */
    public String getKey() {
        return key;
    }

    public List<FacetValue> getValues() {
        return values;
    }
}
