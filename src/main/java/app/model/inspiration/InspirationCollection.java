/*
 * Gson model of a collection response: the inspirations under "items", plus a results count parsed
 * from resultsCount.
 */
package app.model.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspirationCollection {
    @SerializedName("items")
    @Expose
    private List<Inspiration2> items;
    @SerializedName("resultsCount")
    @Expose
    private int resultsCount;

    public List<Inspiration2> getItems() {
        return items;
    }
}
