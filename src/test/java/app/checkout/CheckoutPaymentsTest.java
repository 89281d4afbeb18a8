/*
 * Runs the checkout payment flows against the ShopApi runner's test shop server. Each test first
 * builds a checkout-ready cart with a direct HTTP call, then drives CheckoutPayments through a
 * start step and a complete or verify step. Every step reports through a ResultCallback that
 * appends either the response or the integer error code to a list. waitFor then idles the main
 * looper until that list holds something.
 */
package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentResult2;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import java.util.ArrayList;
import java.util.List;

import clearpay.ClearPayInitResponse;
import klarna.KlarnaInitResponse;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Paying for a basket with Klarna: the payment is set up on the cart, and completing it places the order only once Klarna has been paid; checking an unpaid Clearpay express payment fails. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class CheckoutPaymentsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private CheckoutPayments payments;

    @Before
    public void chooseStore() {
        // The store country is saved and the configuration loaded before CheckoutPayments is
        // obtained, so its requests target the GB store, which is the same shopgb store whose cart
        // URL the helper below posts to.
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        payments = CheckoutPayments.getInstance(new ShopClients(context).customerRepository());
    }

    @Test
    public void klarnaPaymentPlacesTheOrderOnceItIsPaid() throws Exception {
        String cartId = checkoutReadyCart();

        List<Object> started = new ArrayList<>();
        // The first argument is a connectivity check that always reports online. The reference of
        // the started payment serves as the payment id, both for completing the payment and for
        // marking it paid.
        payments.startKlarnaPayment(() -> true, cartId, "GB", callback(started), context);
        KlarnaInitResponse klarna = (KlarnaInitResponse) waitFor(started);
        String paymentId = klarna.getReference();

        List<Object> unpaid = new ArrayList<>();
        payments.completeKlarnaPayment(() -> true, paymentId, "klarna-authorisation", cartId, callback(unpaid), context);
        // Completing before the payment is paid reports error code 2 instead of a result, so no
        // order exists yet.
        assertEquals(2, waitFor(unpaid));

        // Marks the payment paid on the test server, and this must succeed. The identical
        // completion call afterwards is expected to return a paid result.
        assertTrue(ShopApi.markPaid(paymentId));
        List<Object> paid = new ArrayList<>();
        payments.completeKlarnaPayment(() -> true, paymentId, "klarna-authorisation", cartId, callback(paid), context);
        PaymentResult2 result = (PaymentResult2) waitFor(paid);
        assertTrue(result.isPaid());
        // A paid result carries an order id that begins with ORD.
        assertTrue(result.getOrderId().startsWith("ORD"));
    }

    @Test
    public void anUnpaidClearpayExpressPaymentFailsItsCheck() throws Exception {
        List<Object> started = new ArrayList<>();
        // checkoutReadyCart runs inline and blocks, so the cart exists before the express payment
        // starts.
        payments.startClearpayExpress(context, () -> true, checkoutReadyCart(), callback(started));
        ClearPayInitResponse clearpay = (ClearPayInitResponse) waitFor(started);

        List<Object> verified = new ArrayList<>();
        payments.verifyClearpayExpress(context, () -> true, "clearpay-token", clearpay.getReference(), callback(verified));
        // Verifying an express payment that was never paid reports error code 2, the same code as
        // the unpaid completion above.
        assertEquals(2, waitFor(verified));
    }

    /** A cart of one product with delivery and a billing address, made by the test's own call to the shop. */
    public static String checkoutReadyCart() throws Exception {
        // One address JSON object is spliced into the cart body twice, as both delivery and
        // billing address.
        String address = "{\"firstName\":\"Alex\",\"lastName\":\"Tester\",\"address1\":\"1 High Street\",\"town\":\"Leeds\","
                + "\"postcode\":\"LS1 1AA\",\"country\":\"GB\",\"email\":\"guest@example.com\"}";
        String body = "{\"contents\":[{\"SKU\":\"100101.02\",\"quantity\":1}],\"delivery\":{\"deliveryMethodID\":\"STD\"},"
                + "\"deliveryAddress\":" + address + ",\"billingAddress\":" + address + "}";
        // The cart is created by POSTing the body to the stores/shopgb/carts path of the test
        // server's base URL.
        Request request = new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        // execute blocks on the calling thread, and try-with-resources closes the response. The ID
        // field of the returned cart JSON is the cart id handed back.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject cart = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return cart.get("ID").getAsString();
        }
    }

    /**
     * Success and error land in the same list, so a reader tells them apart by type: a response
     * object, or an Integer error code.
     */
    private static <T> ResultCallback<T> callback(List<Object> results) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T response) {
                results.add(response);
            }

            @Override
            public void onError(int errorCode) {
                results.add(errorCode);
            }
        };
    }

    /**
     * Polls for up to ten seconds, idling the main looper every 20 ms so callbacks posted there
     * can run. If the deadline passes with the list still empty, get(0) throws
     * IndexOutOfBoundsException and the test fails.
     */
    private static Object waitFor(List<Object> results) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return results.get(0);
    }
}
