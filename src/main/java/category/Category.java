package category;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a category that a product or cart line belongs to.
 */
public class Category {
    @SerializedName("ID")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
