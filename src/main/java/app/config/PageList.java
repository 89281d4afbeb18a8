/*
 * Gson model of a page index: PageRef entries under "pages", null when the key is absent.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageList {

    @SerializedName("pages")
    @Expose
    private List<PageRef> pages = null;

    /**
     * @return The pages
     */
    public List<PageRef> getPages() {
        return pages;
    }

}
