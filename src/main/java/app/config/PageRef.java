package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a page reference that carries only the page's "ID" and "pageType", not its
 * content.
 */
public class PageRef {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("pageType")
    @Expose
    private String pageType;

    /**
     * @return The id
     */
    public String getID() {
        return id;
    }

    /**
     * @return The pageType
     */
    public String getPageType() {
        return pageType;
    }

}
