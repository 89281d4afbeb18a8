/*
 * Builds a paid order partly through the app's cart manager and partly through direct HTTP calls
 * to ShopApi's base URL. It then opens CheckoutActivity with the flag and order id that make it
 * show the confirmation. call sends a request on a shared OkHttpClient and parses the body as a
 * JSON object. setting gives a callback that sets an AtomicBoolean on success, so each
 * asynchronous cart step can be asserted as done. The steps depend on each other in order: add,
 * set delivery and addresses, refetch, create the hosted payment, mark it paid, read the order id.
 */
package com.jd.vallario.ui.orderconfirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.concurrent.atomic.AtomicBoolean;

import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.faq.callback.ResultCallback;
import app.order.Cart2;
import cart.CartManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The order confirmation as the checkout shows it once the basket's payment is paid (as the app does when it comes
 * back to a stored payment that has been paid since): the order's number and the delivery chosen.
 */
@RunWith(ShopApi.Runner.class)
public class OrderConfirmationFragmentTest {

    /**
     * One client, reused by every call in the class.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static JsonObject call(Request.Builder request) throws Exception {
        // The response is closed by try-with-resources; the status is not checked, so an error
        // body is parsed too and fails only if it is not a JSON object.
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static ResultCallback<Cart2> setting(AtomicBoolean done) {
        return new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                done.set(true);
            }

            @Override
            public void onError(int errorCode) {
            }
        };
    }

    @Test
    public void aPaidBasketsConfirmationShowsTheOrderAndItsDelivery() throws Exception {
        MainActivity main = MainScreen.launch();
        CartManager cart = RepositoryFactory.createCartManager(new ShopClients(main).cartRepository());
        // reset runs before adding so the cart holds only this test's product.
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        AtomicBoolean added = new AtomicBoolean();
        // Adds quantity "1" of product "100101.01" for the GB store.
        cart.addProduct(main, new RequestContext(main), "100101.01", "1", null, null, "GB", setting(added));
        MainScreen.settle();
        // The add must have completed during settle, otherwise the flag is still false.
        assertTrue(added.get());
        // the checkout's steps by the test's own calls: delivery and addresses, then a card payment paid
        String cartId = cart.getPeekCartCopy().getID();
        String address = "{\"firstName\":\"Alex\",\"lastName\":\"Tester\",\"address1\":\"1 High Street\",\"town\":\"Leeds\","
                + "\"postcode\":\"LS1 1AA\",\"country\":\"GB\",\"email\":\"guest@example.com\"}";
        MediaType json = MediaType.get("application/json");
        // The PUT sets the STD delivery method and the same address for delivery and billing,
        // without going through the cart manager.
        call(new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts/" + cartId).put(RequestBody.create(
                "{\"delivery\":{\"deliveryMethodID\":\"STD\"},\"deliveryAddress\":" + address + ",\"billingAddress\":" + address + "}", json)));
        AtomicBoolean fetched = new AtomicBoolean();
        // Refetched so the cart manager holds the cart as updated by the PUT.
        cart.fetchCart(main, new RequestContext(main), false, cartId, setting(fetched));
        MainScreen.settle();
        assertTrue(fetched.get());
        // Creates a hosted payment for the cart and takes its ID from the response's "ID" field.
        String paymentId = call(new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts/" + cartId + "/hostedPayment")
                .post(RequestBody.create("{}", json))).get("ID").getAsString();
        ShopApi.markPaid(paymentId);
        // Once the payment is marked paid, reading it gives the order's ID in "orderID".
        String orderId = call(new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/payments/" + paymentId)).get("orderID").getAsString();

        Intent intent = new Intent(main, CheckoutActivity.class).putExtra("KEY_SHOW_ORDER_CONFIRMATION", true)
                .putExtra("orderConfirmationID", orderId);
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
        MainScreen.settle();

        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderConfirmationFragment);
        // The order number is shown with a leading "#".
        assertEquals("#" + orderId, ((TextView) checkout.findViewById(R.id.order_confirmation_order_number)).getText().toString());
        // The STD method chosen in the PUT must show under its title, "Standard Delivery".
        assertEquals("Standard Delivery", ((TextView) checkout.findViewById(R.id.order_confirmation_delivery_method_title)).getText().toString());
    }
}
