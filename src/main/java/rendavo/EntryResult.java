/*
 * Gson fills this from the recommendation engine's reply: the decision id and the decided
 * products, each left null when the JSON lacks it.
 */
package rendavo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import product.Product2;

public class EntryResult {
    @SerializedName("decisionId")
    private String decisionId;
    @SerializedName("items")
    private List<Product2> items;

    public String getDecisionId() {
        return decisionId;
    }

    /**
     * The products the engine decided on.
     */
    public List<Product2> getItems() {
        return items;
    }
}
