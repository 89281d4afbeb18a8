package app.rendavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A product an event is about, by its id.
 */
public class ProductRef {

    @SerializedName("refCode")
    @Expose
    private final String refCode;

    public ProductRef(String refCode) {
        this.refCode = refCode;
    }
}
