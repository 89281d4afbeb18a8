/*
 * Carries a list of discount codes, set through its one setter and keyed for Gson as
 * discountCodes.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscountCodesUpdate {

    @SerializedName("discountCodes")
    @Expose
    private List<String> discountCodes;

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setDiscountCodes(List<String> discountCodes) {
        this.discountCodes = discountCodes;
    }
}
