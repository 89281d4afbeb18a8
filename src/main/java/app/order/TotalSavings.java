/*
 * Splits a cart's savings into delivery, product and total amounts, each a money value parsed by
 * Gson and returned as it was read.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.giftcard.Money2;

public class TotalSavings {

    @SerializedName("deliverySavings")
    @Expose
    private Money2 deliverySavings;
    @SerializedName("productSavings")
    @Expose
    private Money2 productSavings;
    @SerializedName("total")
    @Expose
    private Money2 total;

    public Money2 getDeliverySavings() {
        return deliverySavings;
    }

    public Money2 getProductSavings() {
        return productSavings;
    }

    /**
     * Returns the total exactly as the payload supplied it; it is not computed from the other two
     * amounts here.
     */
    public Money2 getTotal() {
        return total;
    }

}
