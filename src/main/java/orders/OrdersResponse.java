/*
 * Gson reads the "orders" list into this wrapper; getOrders returns null when the key is missing.
 */
package orders;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * A customer's orders.
 */
public class OrdersResponse {
    @SerializedName("orders")
    private List<ApplicationInjector> orders;

    public List<ApplicationInjector> getOrders() {
        return orders;
    }
}
