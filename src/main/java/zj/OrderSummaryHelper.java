/*
 * Writes one diagnostics log line for a placed order: its id, country, item count, amount and
 * currency, and the customer's id when there is one.
 */
package zj;

import android.content.Context;

import app.commerce.CartHelper;
import app.log.Diagnostics;
import app.model2.Customer2;
import app.order.Cart2;

/**
 * Writes a line about a placed order to the app's diagnostics log.
 */
public final class OrderSummaryHelper {
    private OrderSummaryHelper() {
    }

    public static void logOrderSummary(Cart2 cart, Customer2 customer, String orderId, Context context, String countryCode) {
        CartHelper carts = CartHelper.getInstance();
        // With no customer the line ends after the currency, as in "Order 42 (GB): 3 items, 59.98
        // GBP".
        Diagnostics.log("Order " + orderId + " (" + countryCode + "): " + carts.getItemCount(cart) + " items, "
                + carts.getAmount(cart) + " " + carts.getCurrency(cart) + (customer != null ? ", customer " + customer.getID() : ""));
    }
}
