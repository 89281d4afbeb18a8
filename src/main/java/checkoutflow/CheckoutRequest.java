package checkoutflow;

import android.content.Context;

import com.jd.vallario.ui.checkout.Checkout;

import org.json.JSONException;
import org.json.JSONObject;

import app.model2.Customer2;
import app.order.Cart2;
import cart.CartManager;
import customer.CustomerRepositoryImpl;

/**
 * Starts a Google Pay checkout of the current cart: the signed-in customer, or else a guest with
 * the e-mail address of the Google Pay result, is attached to the cart. Without a cart the checkout
 * reports error 3.
 */
public class CheckoutRequest {
    private final CustomerRepositoryImpl customers;
    private final CartManager carts;

    private CheckoutRequest(CustomerRepositoryImpl customers, CartManager carts) {
        this.customers = customers;
        this.carts = carts;
    }

    public static CheckoutRequest create(CustomerRepositoryImpl customers, CartManager carts) {
        return new CheckoutRequest(customers, carts);
    }

    public void start(Context context, Checkout checkout, String paymentDataJson) {
        Cart2 cart = carts.getPeekCartCopy();
        if (cart == null) {
            checkout.notifyError(3);
            return;
        }
        Customer2 customer = customers.getCustomerDto();
        if (customer == null) {
            customer = new Customer2();
            customer.setIsGuest(true);
            try {
                customer.setEmail(new JSONObject(paymentDataJson).optString("email", null));
            } catch (JSONException e) {
                checkout.notifyError(2);
                return;
            }
        }
        checkout.startPayment(context, customer, cart);
    }
}
