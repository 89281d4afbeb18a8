/*
 * Holds a line's chosen option values, read from the capitalised JSON keys "Amount" and "Size"
 * into strings that each have a getter.
 */
package app.order;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OptionValue {

    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("Size")
    @Expose
    private String size;

    public String getAmount() {
        return amount;
    }

    public String getSize() {
        return size;
    }
}
