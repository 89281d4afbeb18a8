/*
 * Holds an id and a list of links. Cart2 uses this type for its delivery options and CartItem uses
 * it for each line's stock pool.
 */
package app.order;

import app.model2.Link;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StockPool {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("links")
    @Expose
    private List<Link> links;
}
