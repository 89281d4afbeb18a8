/*
 * Gson reads a payment method: its type and its details, where each detail lists Issuer entries.
 */
package payment;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class PaymentMethod2 {
    @SerializedName("type")
    private String type;
    @SerializedName("details")
    private List<Detail> details;

    public String getType() {
        return type;
    }

    public List<Detail> getDetails() {
        return details;
    }

    /**
     * A detail holds only the issuer list, and getItems returns null when the "items" key is
     * missing.
     */
    public static class Detail {
        @SerializedName("items")
        private List<Issuer> items;

        public List<Issuer> getItems() {
            return items;
        }
    }
}
