package search;

import com.google.gson.annotations.SerializedName;

/**
 * One value of a facet or sort order in a product list response, such as brand = Nike. Lists of values are shown
 * in spinners, which print toString().
 */
public class FacetValue {
    @SerializedName("displayName")
    private String displayName;
    @SerializedName("value")
    private String value;
    @SerializedName("selected")
    private boolean selected;
    @SerializedName("count")
    private String count;

    public String getDisplayName() {
        return displayName;
    }

    /**
     * What the list's query takes for this value.
     */
    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getCount() {
        return count;
    }

    @Override
    public String toString() {
        return displayName;
    }
}
