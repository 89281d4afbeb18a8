/*
 * Drives OrderDetailsPresenter through iDEAL and PayPal Express payments. A dynamic proxy stands
 * in for the view and records each call's arguments by method name. The setup builds a
 * checkout-ready cart with PaymentPresenterTest.basketInCheckout and gives the same
 * PaymentRepository2 to both the test and the presenter, so any payment state the test sets or
 * reads belongs to the presenter. Each payment test starts a payment and waits for the view call
 * that opens its page. It then runs the completion through completesOnlyOncePaid, before and after
 * ShopApi.markPaid, expecting a payment error first and an order number second.
 */
package com.jd.vallario.ui.checkout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jd.vallario.ui.checkout.payment.PaymentPresenterTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.jd.vallario.ui.checkout.payment.PaymentPresenterTest;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;
import com.vallario.domain.repositories.CustomerRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.checkout.PaymentRepository2;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import app.faq.callback.ResultCallback;
import app.session.Session;
import cart.CartManager;
import config.AppConfig2;
import content.ContentRepository;
import ideal.IdealIssuers;
import payments.PaymentAction;
import paypal.PaypalExpressResponse;

/** The checkout's own payments, iDEAL and PayPal Express, as the checkout's presenter runs them on the shop API stand-in. */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class OrderDetailsPresenterTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds only the latest arguments for each view method name, since put overwrites, so
     * containsKey answers whether a method was ever called. Being a ConcurrentHashMap, it can take
     * writes from any thread while waitFor polls it.
     */
    private final Map<String, Object[]> calls = new ConcurrentHashMap<>();
    private PaymentRepository2 payments;
    private OrderDetailsPresenter presenter;
    private String cartId;

    /**
     * Appends either the success response or the Integer error code to the same list, so a wait
     * for a non-empty list ends on either outcome. After an error, casting the first element
     * throws ClassCastException.
     */
    private static <T> ResultCallback<T> into(List<Object> results) {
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

    /** A checkout-ready cart in the app's cart manager, and the checkout's presenter as the checkout builds it. */
    @Before
    public void checkout() throws Exception {
        ShopClients clients = new ShopClients(context);
        CustomerRepository customers = clients.customerRepository();
        // Saves the GB store, resets the shared cart manager, adds one of this SKU, PUTs delivery
        // and addresses onto the cart and fetches it again, waiting for each callback.
        CartManager cart = PaymentPresenterTest.basketInCheckout(context, clients, "200101.04");
        cartId = cart.getPeekCartCopy().getID();
        // The presenter below receives this same repository, so setConfirmed, hasPendingPayment
        // and getPaymentReference here act on its payment state.
        payments = RepositoryFactory.createCustomerPrefs(customers);
        OrderDetailsContract$View view = (OrderDetailsContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OrderDetailsContract$View.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args == null ? new Object[0] : args);
                    Class<?> type = method.getReturnType();
                    // A proxy handler that returns null for a primitive return type throws
                    // NullPointerException, so boolean and int methods get false and 0, String
                    // methods get "", and all other methods get null.
                    return type == boolean.class ? false : type == int.class ? 0 : type == String.class ? "" : null;
                });
        presenter = new OrderDetailsPresenter(view, RepositoryFactory.createOrderManager(customers), cart,
                RepositoryFactory.createSessionManager(context, customers), RepositoryFactory.createEventLogger(), payments, null,
                ContentRepository.create(Session.getInstance()), FasciaConfig.getInstance(), AppConfig2.getInstance(),
                RepositoryFactory.createTrackingManager(), FeatureToggles.getInstance());
    }

    /** The completion shows the payment error before the payment is paid, and completes the order once it is. */
    private void completesOnlyOncePaid(Runnable completion, String paymentId) throws InterruptedException {
        completion.run();
        waitFor(() -> calls.containsKey("showPaymentError"));
        assertFalse(calls.containsKey("showOrderComplete"));
        assertTrue(ShopApi.markPaid(paymentId));
        completion.run();
        waitFor(() -> calls.containsKey("showOrderComplete"));
        // The showPaymentError entry from the first run stays in calls, so only showOrderComplete
        // is awaited; its first argument must begin with ORD.
        assertTrue(((String) calls.get("showOrderComplete")[0]).startsWith("ORD"));
    }

    @Test
    public void idealPaysThroughTheIssuerChosenFromTheCartsList() throws Exception {
        List<Object> issuers = new ArrayList<>();
        payments.loadPaymentInfo(context, new RequestContext(context), cartId, into(issuers));
        waitFor(() -> !issuers.isEmpty());
        // Takes the first item of the first detail of the first payment method; an empty list at
        // any level throws IndexOutOfBoundsException.
        String issuer = ((IdealIssuers) issuers.get(0)).getPaymentMethods().get(0).getDetails().get(0).getItems().get(0).getId();

        payments.setConfirmed(true); // as an earlier flow's payment leaves it
        presenter.startIdealPayment(context, new RequestContext(context), issuer, context.getPackageName(), null);
        waitFor(() -> calls.containsKey("openIdealRedirect"));
        // getPaymentReference is read only after the redirect is shown, and it is the id that
        // markPaid later settles.
        assertTrue(payments.hasPendingPayment());
        assertTrue(((PaymentAction) calls.get("openIdealRedirect")[0]).getUrl().startsWith(ShopApi.baseUrl()));
        // back from the bank, the redirect's payload confirms the payment
        completesOnlyOncePaid(() -> presenter.confirmHostedPayment("redirect-payload", context, new RequestContext(context)), payments.getPaymentReference());
    }

    /** The issuer sheet, rebuilt by the system after a rotation without its issuers and callback, closes. */
    @Test
    public void theIdealIssuerSheetClosesWhenItsScreenIsRecreated() throws Exception {
        List<Object> issuers = new ArrayList<>();
        payments.loadPaymentInfo(context, new RequestContext(context), cartId, into(issuers));
        waitFor(() -> !issuers.isEmpty());
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new IDealPaymentBottomSheet((IdealIssuers) issuers.get(0), issuer -> null).show(screen.get().getSupportFragmentManager(), "issuers");
        // show() commits its fragment transaction asynchronously. Idling runs it before the
        // recreation, and the second idle lets the new activity finish restoring fragments before
        // the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("issuers"));
    }

    @Test
    public void payPalExpressFromTheBasketCompletesInTheCheckout() throws Exception {
        List<Object> started = new ArrayList<>();
        payments.initPaypalExpress(new RequestContext(context), cartId, into(started), context); // as the basket's PayPal button does
        waitFor(() -> !started.isEmpty());
        // An error code from into fails the cast here; the response's reference is the id that is
        // later marked paid.
        PaypalExpressResponse paypal = (PaypalExpressResponse) started.get(0);
        assertTrue(paypal.getUrl().startsWith(ShopApi.baseUrl()));
        completesOnlyOncePaid(() -> presenter.completePaypalPayment(context), paypal.getReference());
    }
}
