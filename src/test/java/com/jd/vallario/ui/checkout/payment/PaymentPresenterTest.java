package com.jd.vallario.ui.checkout.payment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;
import com.vallario.domain.repositories.CustomerRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import analytics.AnalyticsTracker;
import app.commerce.CartHelper;
import app.commerce.ModelFieldExtractor;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.order.Cart2;
import cart.CartManager;
import customer.CustomerRepositoryImpl;

/**
 * Paying for the basket by card on the hosted payment page, against the shop API stand-in: the page is opened, and
 * the order is confirmed only once the payment is paid (the stand-in's payments stay unpaid until the test says so).
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class PaymentPresenterTest {

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void await(AtomicBoolean done) throws InterruptedException {
        waitFor(done::get);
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
    public void aCardPaymentConfirmsTheOrderOnlyOncePaid() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        CustomerRepository customers = clients.customerRepository();
        CartManager cart = RepositoryFactory.createCartManager(clients.cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        AtomicBoolean added = new AtomicBoolean();
        cart.addProduct(context, new RequestContext(context), "100101.01", "1", null, null, "GB", setting(added));
        await(added);
        // the delivery step's choices on the cart, then the checkout's cart as the payment step reads it
        String address = "{\"firstName\":\"Alex\",\"lastName\":\"Tester\",\"address1\":\"1 High Street\",\"town\":\"Leeds\","
                + "\"postcode\":\"LS1 1AA\",\"country\":\"GB\",\"email\":\"guest@example.com\"}";
        String cartId = cart.getPeekCartCopy().getID();
        String choices = "{\"delivery\":{\"deliveryMethodID\":\"STD\"},\"deliveryAddress\":" + address + ",\"billingAddress\":" + address + "}";
        new OkHttpClient().newCall(new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts/" + cartId)
                .put(RequestBody.create(choices, MediaType.get("application/json"))).build()).execute().close();
        AtomicBoolean fetched = new AtomicBoolean();
        cart.fetchCart(context, new RequestContext(context), false, cartId, setting(fetched));
        await(fetched);

        Map<String, Object[]> calls = new ConcurrentHashMap<>();
        PaymentContract$View view = (PaymentContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaymentContract$View.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == String.class ? "" : null;
                });
        // as the payment step builds it
        PaymentPresenter presenter = new PaymentPresenter(view, CustomerRepositoryImpl.getInstance(customers), cart,
                RepositoryFactory.createCustomerPrefs(customers), RepositoryFactory.createSessionManager(context, customers),
                AnalyticsTracker.getInstance(), CartHelper.getInstance(), ModelFieldExtractor.getInstance());

        presenter.submitPayment(1, context, new RequestContext(context), false);
        waitFor(() -> calls.containsKey("showToast"));
        assertTrue(((String) calls.get("showToast")[0]).startsWith(ShopApi.baseUrl()));

        // back from the page before the payment is paid
        presenter.checkPaymentStatus(context);
        waitFor(() -> calls.containsKey("showErrorMessage"));
        assertFalse(calls.containsKey("showMessage"));

        ShopApi.markPaid(cartId);
        presenter.checkPaymentStatus(context);
        waitFor(() -> calls.containsKey("showMessage"));
        assertTrue(((String) calls.get("showMessage")[0]).startsWith("ORD"));
    }
}
