package search;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a facet or sort order in a product list response, such as brand = Nike. Lists of values are shown
 * in spinners, which print toString().
 */
public class FacetValue {
    @SerializedName("displayName")
    private String displayName;

    @Override
    public String toString() {
        return displayName;
    }
}
