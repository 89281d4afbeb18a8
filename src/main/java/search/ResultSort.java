package search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The sort orders of a product list response: the query parameter they go in and their values.
 */
public class ResultSort {
    @SerializedName("key")
    private String key;
    @SerializedName("values")
    private List<FacetValue> values;

    public String getKey() {
        return key;
    }

    public List<FacetValue> getValues() {
        return values;
    }
}
