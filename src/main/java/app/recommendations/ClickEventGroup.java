package app.recommendations;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.rendavo.model.ProductRef;

/**
 * The products of one recommendation placement that were clicked, sent with an end-cap event.
 */
public class ClickEventGroup {

    @SerializedName("placementId")
    @Expose
    private final String placementId;
    @SerializedName("productRefs")
    @Expose
    private final List<ProductRef> productRefs;

    public ClickEventGroup(String placementId, List<ProductRef> productRefs) {
        this.placementId = placementId;
        this.productRefs = productRefs;
    }
}
