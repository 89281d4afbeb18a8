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

import org.junit.Before;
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
import app.checkout.PaymentRepository2;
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
 * The payment step's methods (the ids the checkout hands it), against the shop API stand-in: each opens its page in
 * the step's web view, and the completion that the web view runs on return confirms the order only once the payment
 * is paid (the stand-in's payments stay unpaid until the test says so).
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class PaymentPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private CustomerRepository customers;
    private CartManager cart;
    private PaymentPresenter presenter;
    private String cartId;

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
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

    /** A basket of one product (sku) with the delivery step's choices on the cart, read back as the checkout reads it. */
    public static CartManager basketInCheckout(Context context, ShopClients clients, String sku) throws Exception {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        CartManager cart = RepositoryFactory.createCartManager(clients.cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        AtomicBoolean added = new AtomicBoolean();
        cart.addProduct(context, new RequestContext(context), sku, "1", null, null, "GB", setting(added));
        waitFor(added::get);
        String address = "{\"firstName\":\"Alex\",\"lastName\":\"Tester\",\"address1\":\"1 High Street\",\"town\":\"Leeds\","
                + "\"postcode\":\"LS1 1AA\",\"country\":\"GB\",\"email\":\"guest@example.com\"}";
        putOnCart(cart.getPeekCartCopy().getID(), "{\"delivery\":{\"deliveryMethodID\":\"STD\"},\"deliveryAddress\":" + address + ",\"billingAddress\":" + address + "}");
        AtomicBoolean fetched = new AtomicBoolean();
        cart.fetchCart(context, new RequestContext(context), false, "", setting(fetched));
        waitFor(fetched::get);
        return cart;
    }

    @Before
    public void checkoutReadyBasket() throws Exception {
        ShopClients clients = new ShopClients(context);
        customers = clients.customerRepository();
        cart = basketInCheckout(context, clients, "400101.01");
        cartId = cart.getPeekCartCopy().getID();
        PaymentContract$View view = (PaymentContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{PaymentContract$View.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == String.class ? "" : null;
                });
        // as the payment step builds it
        presenter = new PaymentPresenter(view, CustomerRepositoryImpl.getInstance(customers), cart,
                RepositoryFactory.createCustomerPrefs(customers), RepositoryFactory.createSessionManager(context, customers),
                AnalyticsTracker.getInstance(), CartHelper.getInstance(), ModelFieldExtractor.getInstance());
    }

    private static void putOnCart(String cartId, String json) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts/" + cartId)
                .put(RequestBody.create(json, MediaType.get("application/json"))).build()).execute().close();
    }

    /** Submits the method as the step does on opening, and answers the page it shows. */
    private String submit(int method) throws InterruptedException {
        presenter.submitPayment(method, context, new RequestContext(context), false);
        waitFor(() -> calls.containsKey("showToast"));
        return (String) calls.get("showToast")[0];
    }

    /** The completion fails (unpaidCall) before the payment is paid, and shows the order's number once it is. */
    private void completesOnlyOncePaid(Runnable completion, String unpaidCall) throws InterruptedException {
        completion.run();
        waitFor(() -> calls.containsKey(unpaidCall));
        assertFalse(calls.containsKey("showMessage"));
        ShopApi.markPaid(cartId);
        completion.run();
        waitFor(() -> calls.containsKey("showMessage"));
        assertTrue(((String) calls.get("showMessage")[0]).startsWith("ORD"));
    }

    @Test
    public void aCardPaymentConfirmsTheOrderOnlyOncePaid() throws Exception {
        assertTrue(submit(1).startsWith(ShopApi.baseUrl()));
        completesOnlyOncePaid(() -> presenter.checkPaymentStatus(context), "showErrorMessage");
    }

    /** Klarna's page comes back with its authorisation: an unpaid order shows the failure, a paid one its number. */
    @Test
    public void klarnaOpensItsPageAndCompletesOnReturn() throws Exception {
        assertTrue(submit(8).contains("clientToken="));
        completesOnlyOncePaid(() -> presenter.applyGiftCard(context, "KLARNA-AUTH"), "showErrorMessage");
    }

    @Test
    public void hoolahOpensItsPageAndCompletesOnReturn() throws Exception {
        String page = submit(26);
        assertTrue(page.startsWith(ShopApi.baseUrl()));
        completesOnlyOncePaid(() -> presenter.removeCard(context, page), "showErrorMessage");
    }

    @Test
    public void quavitraOpensItsPageAndCompletesOnReturn() throws Exception {
        assertTrue(submit(28).startsWith(ShopApi.baseUrl()));
        completesOnlyOncePaid(() -> presenter.loadPaymentMethods(context), "showErrorMessage");
    }

    @Test
    public void relyOpensItsPageAndCompletesOnReturn() throws Exception {
        assertTrue(submit(27).startsWith(ShopApi.baseUrl()));
        completesOnlyOncePaid(() -> presenter.completeRelyPayment(context), "showErrorMessage");
    }

    @Test
    public void afterpayStartedByTheCheckoutCompletesOnReturn() throws Exception {
        // the checkout's delivery step starts Afterpay, then opens the payment step (method 15) on its page
        PaymentRepository2 payments = RepositoryFactory.createCustomerPrefs(customers);
        AtomicBoolean started = new AtomicBoolean();
        payments.initAfterpay(new RequestContext(context), cartId, new ResultCallback<afterpay.AfterpayInitResponse>() {
            @Override
            public void onSuccess(afterpay.AfterpayInitResponse response) {
                started.set(response.getUrl().startsWith(ShopApi.baseUrl()));
            }

            @Override
            public void onError(int errorCode) {
            }
        }, context);
        waitFor(started::get);
        completesOnlyOncePaid(() -> presenter.loadSavedCards(context), "hideLoading");
    }

    @Test
    public void aGiftCardCoveringTheTotalPaysTheOrder() throws Exception {
        putOnCart(cartId, "{\"giftcards\":[{\"cardNumber\":\"6330000000000002\",\"pin\":\"5678\"}]}");
        completesOnlyOncePaid(() -> presenter.submitPayment(11, context, new RequestContext(context), false), "hideLoading");
    }
}
