/*
 * Places a real order against the shop API under the ShopApi runner, then tracks it as a guest
 * through OrderTrackingRepository. The store config is set to GB and loaded first, and then
 * placedOrder makes the order. Tracking is asked twice: with the matching e-mail address it yields
 * a TrackingStatus2 of ACCEPTED, and with another address it fails with error code 2. Results and
 * error codes share one list through callback, and waitFor pumps the main looper until the first
 * entry arrives.
 */
package app.ordertracking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.checkout.CheckoutPaymentsTest;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;

import com.google.gson.JsonParser;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import orders.TrackingStatus2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A guest tracks a placed order by its number and e-mail address; a wrong e-mail address is refused. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class OrderTrackingRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aGuestTracksTheirOrder() throws Exception {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        String orderId = placedOrder();
        OrderTrackingRepository orders = OrderTrackingRepository.getInstance(new ShopClients(context).customerRepository());

        List<Object> tracked = new ArrayList<>();
        // The first argument is a condition that always holds; the first address is expected to be
        // the one on the placed order.
        orders.getGuestOrderTracking(() -> true, orderId, "guest@example.com", null, callback(tracked));
        TrackingStatus2 status = (TrackingStatus2) waitFor(tracked);
        assertEquals("ACCEPTED", status.getStatus());

        List<Object> refused = new ArrayList<>();
        orders.getGuestOrderTracking(() -> true, orderId, "someone@example.com", null, callback(refused));
        // The callback stores the error code as an Integer, so assertEquals compares the boxed 2
        // with it as objects.
        assertEquals(2, waitFor(refused));
    }

    /** A cart paid by card, by the test's own calls to the shop: the payment's reply names the order. */
    private static String placedOrder() throws Exception {
        String cartId = CheckoutPaymentsTest.checkoutReadyCart();
        OkHttpClient http = new OkHttpClient();
        // Posting an empty JSON body starts a hosted payment for the cart, and the reply's ID
        // names the payment.
        Request init = new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts/" + cartId + "/hostedPayment")
                .post(RequestBody.create("{}", MediaType.get("application/json"))).build();
        String paymentId;
        try (okhttp3.Response response = http.newCall(init).execute()) {
            paymentId = JsonParser.parseString(response.body().string()).getAsJsonObject().get("ID").getAsString();
        }
        // Once the payment is marked paid, the payment fetched next is expected to carry the
        // orderID.
        ShopApi.markPaid(paymentId);
        Request payment = new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/payments/" + paymentId).build();
        try (okhttp3.Response response = http.newCall(payment).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().get("orderID").getAsString();
        }
    }

    /**
     * Successes and error codes go into the same list, so a caller tells which one happened by the
     * type of the first entry.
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
     * Runs queued main-looper work every 20 ms for up to 10 s; if nothing has arrived by then,
     * get(0) throws IndexOutOfBoundsException and the test fails.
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
