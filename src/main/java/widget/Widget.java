package widget;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A scanned JSON code that names a screen the way a banner does: a navigation type, its target,
 * optional filters and a title.
 */
public class Widget {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("filters")
    @Expose
    private JsonObject filters;
    @SerializedName("title")
    @Expose
    private String title;

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    /**
     * The filters as JSON text, or null when there are none.
     */
    public String getFilters() {
        return filters != null ? filters.toString() : null;
    }

    public String getTitle() {
        return title;
    }
}
