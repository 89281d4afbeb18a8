package search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A facet of a product list response (brand, colour, size ...) with the values that refine the list.
 */
public class Facet2 {
    @SerializedName("values")
    private List<FacetValue> values;

    public List<FacetValue> getValues() {
        return values;
    }
}
