package com.jd.vallario.ui.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afterpay.android.view.AfterpayCheckoutV2Activity;
import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.checkout.basket.BasketFragment;
import com.jd.vallario.ui.orderconfirmation.OrderConfirmationFragment;
import com.jd.vallario.ui.rendavo.RecommendedProductsFragment;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.HostedPaymentResponse;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;
import com.size.testing.ShopOrders;
import com.vallario.data.repositories.ShopClients;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.checkout.PaymentRepository2;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.faq.callback.ErrorCallback;
import app.faq.callback.ResultCallback;
import app.navigation.Navigator;
import app.order.Cart2;
import cart.CartManager;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The checkout as the main screen opens it from the basket icon: the basket, then a guest's or a signed-in customer's
 * way through the details (delivery, addresses, billing) and payment to the order confirmation, the basket coming
 * back to a stored payment, and Clearpay and PayPal Express from the basket.
 */
@RunWith(ShopApi.Runner.class)
public class CheckoutActivityTest {
    private MainActivity main;
    private CartManager cart;

    @Before
    @After
    public void signOut() {
        // the app keeps one customer repository for the process: no customer stays signed in from another test
        RepositoryFactory.createOrderManager(((JDApplication) RuntimeEnvironment.getApplication()).customerRepository)
                .logout(RuntimeEnvironment.getApplication());
    }

    /** The checkout as the basket icon opens it, with these products in the bag. */
    private CheckoutActivity basketOf(String... skus) {
        main = MainScreen.launch();
        cart = RepositoryFactory.createCartManager(new ShopClients(main).cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        for (String sku : skus) {
            AtomicBoolean added = new AtomicBoolean();
            cart.addProduct(main, new RequestContext(main), sku, "1", null, null, "GB", new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 result) {
                    added.set(true);
                }

                @Override
                public void onError(int errorCode) {
                }
            });
            MainScreen.settle();
            assertTrue(added.get());
        }
        Navigator.getInstance().openBasket(main);
        Intent opened = shadowOf(main).getNextStartedActivity();
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, opened).setup().get();
        MainScreen.settle();
        return checkout;
    }

    private static View screen(CheckoutActivity checkout) {
        return checkout.findViewById(android.R.id.content);
    }

    /** Types into a field that the screen shows. */
    private static void type(View root, int id, String text) {
        assertTrue(root.findViewById(id).isShown());
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Taps a view that the screen shows. */
    private static void tap(View root, int id) {
        assertTrue(root.findViewById(id).isShown());
        root.findViewById(id).performClick();
        MainScreen.settle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(View root, int listId, String text) {
        ViewGroup rows = root.findViewById(listId);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (shows(rows.getChildAt(i), text)) {
                rows.getChildAt(i).performClick();
                MainScreen.settle();
                return;
            }
        }
        fail("no row shows " + text);
    }

    private static void tapFirstStore(View root) {
        ListView stores = root.findViewById(R.id.store_delivery_stores_list);
        stores.performItemClick(stores.getChildAt(0), 0, 0);
        MainScreen.settle();
    }

    /** From the basket's checkout button to the details step, as a guest (the box for a new account left unticked). */
    private static void checkOutAsGuest(CheckoutActivity checkout) {
        tap(screen(checkout), R.id.basket_continue);
        type(screen(checkout), R.id.customer_new_firstname, "Gina");
        type(screen(checkout), R.id.customer_new_lastname, "Guest");
        type(screen(checkout), R.id.customer_new_email_address, "gina@example.com");
        type(screen(checkout), R.id.customer_new_phone_number, "07700900123");
        tap(screen(checkout), R.id.customer_login_no_account_continue_button);
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderDetailsFragment);
    }

    /** From the basket's checkout button to the details step, signed in at the checkout's login step. */
    private static void checkOutSignedIn(CheckoutActivity checkout) {
        tap(screen(checkout), R.id.basket_continue);
        type(screen(checkout), R.id.customer_login_email_address_value, "jo@example.com");
        type(screen(checkout), R.id.customer_login_password_value, "Checkout1!");
        tap(screen(checkout), R.id.customer_login_login_button);
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof OrderDetailsFragment);
    }

    /** The delivery step: the options for the postcode, and the one chosen. */
    private static void chooseDelivery(CheckoutActivity checkout, String option) {
        type(screen(checkout), R.id.order_details_store_lookup_postcode, "M1 2AB");
        tap(screen(checkout), R.id.order_details_store_location_button);
        tapRow(screen(checkout), R.id.delivery_options_list, option);
        tap(screen(checkout), R.id.order_details_delivery_options_continue_button);
    }

    /** Home delivery: the option's name shows once it is on the cart. */
    private static void deliverHome(CheckoutActivity checkout, String option) {
        chooseDelivery(checkout, option);
        assertEquals(option, text(screen(checkout), R.id.order_details_delivery_method_closed_name));
    }

    /** Click and collect from the first store found near the postcode: the option's name and the store's address show. */
    private static void collectFromAStore(CheckoutActivity checkout) {
        chooseDelivery(checkout, "Click & Collect");
        type(screen(checkout), R.id.store_delivery_store_lookup_postcode, "M1 1AA");
        tap(screen(checkout), R.id.store_delivery_store_location_button);
        tapFirstStore(screen(checkout));
        assertEquals("Click & Collect", text(screen(checkout), R.id.order_details_delivery_method_closed_name));
        assertEquals("12 Market Street", text(screen(checkout), R.id.order_details_store_delivery_address_1_saved));
    }

    /** The address form's first address found for the postcode, with the names typed in. */
    private static void chooseAddress(View form, Spinner addresses) {
        addresses.setSelection(1);
        MainScreen.settle();
        type(form, R.id.address_input_first_name, "Gina");
        type(form, R.id.address_input_last_name, "Guest");
        tap(form, R.id.address_continue_button);
    }

    /** The payment step's page, left on its ok address once the payment is paid; the order's confirmation shows. */
    private OrderConfirmationFragment paidOnItsPage(CheckoutActivity checkout, String returnUrl) {
        WebView page = checkout.findViewById(R.id.payment_details_portal_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("http"));
        assertTrue(ShopApi.markPaid(cart.getPeekCartCopy().getID()));
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, returnUrl);
        MainScreen.settle();
        OrderConfirmationFragment confirmation = (OrderConfirmationFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
        assertTrue(text(confirmation.requireView(), R.id.order_confirmation_order_number).startsWith("#ORD"));
        assertEquals(PixelFormat.OPAQUE, confirmation.requireView().getBackground().getOpacity());
        return confirmation;
    }

    /** The payment's page, paid, goes back to the app at its own redirect, which the WebView hands over as a request. */
    private void returnFromPaidPage(CheckoutActivity checkout) throws IOException {
        WebView page = checkout.findViewById(R.id.payment_details_portal_view);
        assertTrue(ShopApi.markPaid(cart.getPeekCartCopy().getID()));
        String back;
        try (Response paid = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(shadowOf(page).getLastLoadedUrl()).build()).execute()) {
            back = paid.header("Location");
        }
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(back); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        });
        MainScreen.settle();
    }

    @Test
    public void theCheckoutOpensOnTheBasketWithTheBagsProducts() {
        CheckoutActivity checkout = basketOf("100101.01");
        assertTrue(checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame) instanceof BasketFragment);
        RecyclerView products = checkout.findViewById(R.id.basket_products_list);
        assertEquals(1, products.getAdapter().getItemCount());
    }

    /** The cart offers Google Pay, but the wallet (its stand-in) is never ready to pay: the basket keeps its button hidden beside PayPal's. */
    @Test
    public void googlePayStaysHiddenWhenTheWalletIsNotReadyToPay() {
        CheckoutActivity checkout = basketOf("100101.01");
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.paypal_button).getVisibility());
        assertEquals(View.GONE, checkout.findViewById(R.id.googlepay_button).getVisibility());
    }

    // Each test orders other products: the stand-in's stock, which orders take, lasts for the whole run.
    @Test
    public void aGuestHasTwoProductsDeliveredHomeAndPaysByCard() {
        CheckoutActivity checkout = basketOf("100102.03", "200101.01");
        checkOutAsGuest(checkout);
        deliverHome(checkout, "Next Day Delivery");
        // the postcode's addresses, then billing the same as delivery: the guest and the addresses go on the cart
        chooseAddress(checkout.findViewById(R.id.delivery_address_view), checkout.findViewById(R.id.delivery_address_spinner));
        tap(screen(checkout).findViewById(R.id.billing_address_view), R.id.address_continue_button);
        tap(screen(checkout), R.id.payment_chooser_continue_button);
        OrderConfirmationFragment confirmation = paidOnItsPage(checkout, "http://ok/");
        assertEquals("Next Day Delivery", text(confirmation.requireView(), R.id.order_confirmation_delivery_method_title));
        assertEquals("£6.99", text(confirmation.requireView(), R.id.order_confirmation_delivery_method_price));
        assertEquals("Gina Guest", text(confirmation.requireView(), R.id.order_confirmation_billing_address_name_saved));
    }

    @Test
    public void aGuestCollectsTwoProductsFromAStoreAndPaysByCard() {
        CheckoutActivity checkout = basketOf("100102.04", "200101.02");
        checkOutAsGuest(checkout);
        collectFromAStore(checkout);
        // the billing address typed in by hand, instead of the lookup
        View billing = checkout.findViewById(R.id.billing_address_view);
        tap(billing, R.id.billing_address_predictive_input_manual_button);
        type(billing, R.id.address_input_first_name, "Gina");
        type(billing, R.id.address_input_last_name, "Guest");
        type(billing, R.id.address_input_address_1, "1 Test Road");
        type(billing, R.id.address_input_town, "Manchester");
        type(billing, R.id.address_input_postcode, "M1 2AB");
        tap(billing, R.id.address_continue_button);
        tap(screen(checkout), R.id.payment_chooser_continue_button);
        OrderConfirmationFragment confirmation = paidOnItsPage(checkout, "http://ok/");
        assertEquals("Click & Collect", text(confirmation.requireView(), R.id.order_confirmation_delivery_method_title));
    }

    @Test
    public void aSignedInCustomerHasTwoProductsDeliveredHomeAndPaysWithTheSavedCard() {
        CheckoutActivity checkout = basketOf("100201.02", "200101.03");
        checkOutSignedIn(checkout);
        deliverHome(checkout, "Standard Delivery");
        tap(screen(checkout), R.id.payment_chooser_continue_button);
        // the customer's saved card is offered, and paying with it opens its page
        tapRow(screen(checkout), R.id.payment_details_recycler, "**** **** **** 4444");
        OrderConfirmationFragment confirmation = paidOnItsPage(checkout, "http://ok/");
        assertEquals("Standard Delivery", text(confirmation.requireView(), R.id.order_confirmation_delivery_method_title));
    }

    @Test
    public void aSignedInCustomerCollectsTwoProductsFromAStoreAndPaysLaterWithKlarna() {
        CheckoutActivity checkout = basketOf("100201.03", "200101.05");
        checkOutSignedIn(checkout);
        collectFromAStore(checkout);
        tapRow(screen(checkout), R.id.payment_chooser_recycler_view, "KLARNA CREDIT");
        tap(screen(checkout), R.id.payment_chooser_continue_button);
        // the Klarna page gets the client token of the Klarna payment that the app started
        String page = shadowOf((WebView) checkout.findViewById(R.id.payment_details_portal_view)).getLastLoadedUrl();
        assertTrue(page, page.contains("clientToken=TOK-PAY"));
        OrderConfirmationFragment confirmation = paidOnItsPage(checkout, "http://ok/?authorization_token=KLARNA-AUTH");
        assertEquals("Click & Collect", text(confirmation.requireView(), R.id.order_confirmation_delivery_method_title));
    }

    /** A card payment started before the app was left, and paid since: the basket shows the order's confirmation. */
    @Test
    public void theBasketComesBackToTheOrderOfAStoredPaymentPaidSince() throws Exception {
        CheckoutActivity left = basketOf("300101.01");
        String cartId = cart.getPeekCartCopy().getID();
        String address = "{\"firstName\":\"Alex\",\"lastName\":\"Tester\",\"address1\":\"1 High Street\",\"town\":\"Leeds\",\"postcode\":\"LS1 1AA\",\"country\":\"GB\"}";
        new OkHttpClient().newCall(new Request.Builder().url(ShopApi.baseUrl() + "stores/shopgb/carts/" + cartId).put(RequestBody.create(
                "{\"delivery\":{\"deliveryMethodID\":\"STD\"},\"deliveryAddress\":" + address + ",\"billingAddress\":" + address + "}",
                MediaType.get("application/json"))).build()).execute().close();
        AtomicBoolean started = new AtomicBoolean();
        // as the payment step starts a card payment, which the app stores
        RepositoryFactory.createCustomerPrefs(left.customerRepository).startHostedPayment(left, new RequestContext(left), cartId,
                PaymentRepository2.PaymentMethod2.CARD, new ErrorCallback<HostedPaymentResponse>() {
                    @Override
                    public void onSuccess(HostedPaymentResponse response) {
                        started.set(true);
                    }

                    @Override
                    public void onError(String message) {
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
        MainScreen.settle();
        assertTrue(started.get());
        left.finish();
        assertTrue(ShopApi.markPaid(cartId));

        Navigator.getInstance().openBasket(main);
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        MainScreen.settle();
        OrderConfirmationFragment confirmation = (OrderConfirmationFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
        assertEquals("#" + ShopOrders.INSTANCE.call("stores/shopgb/carts/" + cartId, null).get("orderID").getAsString(),
                text(confirmation.requireView(), R.id.order_confirmation_order_number));
    }

    /** Clearpay Express from the basket: collection from the store its dialog finds, then Clearpay's own checkout. */
    @Test
    public void clearpayExpressCollectsFromTheStoreChosenInItsDialog() {
        CheckoutActivity checkout = basketOf("100101.02", "200201.02");
        tap(screen(checkout), R.id.clearpay_exp_img);
        View dialog = checkout.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get().requireView();
        tap(dialog, R.id.layout_cnc);
        tap(dialog, R.id.delivery_options_continue_button);
        type(dialog, R.id.store_delivery_store_lookup_postcode, "M1 1AA");
        tap(dialog, R.id.store_delivery_store_location_button);
        tapRow(dialog, R.id.delivery_options_list, "Click & Collect");
        tap(dialog, R.id.order_details_delivery_options_continue_button);
        tapFirstStore(dialog);

        assertEquals(AfterpayCheckoutV2Activity.class.getName(), shadowOf(checkout).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertEquals("S001", ShopOrders.INSTANCE.call("stores/shopgb/carts/" + cart.getPeekCartCopy().getID(), null)
                .getAsJsonObject("delivery").get("storeID").getAsString());
    }

    /** The saved address shows as the delivery and billing cards' summaries, their forms left for editing. */
    @Test
    public void aSignedInCustomersSavedAddressShowsAsTheSummaries() {
        CheckoutActivity checkout = basketOf("300101.02");
        checkOutSignedIn(checkout);
        deliverHome(checkout, "Standard Delivery");
        for (int card : new int[] {R.id.delivery_address_view, R.id.billing_address_view}) {
            View address = checkout.findViewById(card);
            assertEquals("2 Test Road", text(address, R.id.address_1_saved));
            assertTrue(address.findViewById(R.id.address_1_saved).isShown());
            assertFalse(address.findViewById(R.id.address_input_first_name).isShown());
        }
    }

    @Test
    public void anEmptyNameGetsItsMessage() {
        CheckoutActivity checkout = basketOf("300101.03");
        checkOutAsGuest(checkout);
        deliverHome(checkout, "Standard Delivery");
        ((Spinner) checkout.findViewById(R.id.delivery_address_spinner)).setSelection(1);
        MainScreen.settle();
        View delivery = checkout.findViewById(R.id.delivery_address_view);
        type(delivery, R.id.address_input_last_name, "Guest");
        tap(delivery, R.id.address_continue_button);
        assertEquals(checkout.getString(R.string.address_edit_error_text), ((TextView) delivery.findViewById(R.id.address_input_first_name)).getError().toString());
        assertFalse(checkout.findViewById(R.id.billing_address_view).isShown());
    }

    /** PayPal Express from the basket: back from PayPal, the checkout goes on with the payer and address PayPal returned. */
    @Test
    public void payPalExpressGoesOnWithThePayersAddressToTheConfirmation() throws IOException {
        CheckoutActivity checkout = basketOf("200203.01");
        tap(screen(checkout), R.id.paypal_button);
        returnFromPaidPage(checkout);
        View details = ((OrderDetailsFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame)).requireView();
        type(details, R.id.order_details_store_lookup_postcode, "LS1 4AP");
        tap(details, R.id.order_details_store_location_button);
        // a first start's first lookup shows the addresses only; the options come with the next
        if (details.findViewById(R.id.order_details_store_location_button).isShown()) tap(details, R.id.order_details_store_location_button);
        assertEquals("5 Payer Lane", text(details.findViewById(R.id.delivery_address_view), R.id.address_1_saved));
        tapRow(details, R.id.delivery_options_list, "Standard Delivery");
        tap(details, R.id.order_details_delivery_options_continue_button);
        tap(details, R.id.paypal_button);
        OrderConfirmationFragment confirmation = (OrderConfirmationFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
        assertEquals("Pat Payer", text(confirmation.requireView(), R.id.order_confirmation_delivery_address_name_saved));
    }

    /** Two gift cards cover the bag: Continue pays with them, with no card page, to the order's confirmation. */
    @Test
    public void twoGiftCardsCoveringTheBagPayItToTheConfirmation() {
        CheckoutActivity checkout = basketOf("200203.02");
        for (String[] card : new String[][] {{"6330000000000004", "2468"}, {"6330000000000002", "5678"}}) {
            type(screen(checkout), R.id.basket_detail_gift_card, card[0]);
            tap(screen(checkout), R.id.basket_detail_gift_card_button);
            View pin = checkout.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().get().requireView();
            type(pin, R.id.gift_card_pin_input, card[1]);
            tap(pin, R.id.gift_card_pin_confirm);
        }
        assertEquals("£0.00", text(screen(checkout), R.id.basket_detail_total_value));
        checkOutAsGuest(checkout);
        deliverHome(checkout, "Standard Delivery");
        chooseAddress(checkout.findViewById(R.id.delivery_address_view), checkout.findViewById(R.id.delivery_address_spinner));
        tap(screen(checkout).findViewById(R.id.billing_address_view), R.id.address_continue_button);
        assertTrue(ShopApi.markPaid(cart.getPeekCartCopy().getID()));
        tap(screen(checkout), R.id.payment_chooser_continue_button);
        OrderConfirmationFragment confirmation = (OrderConfirmationFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.checkout_content_frame);
        assertTrue(text(confirmation.requireView(), R.id.order_confirmation_order_number).startsWith("#ORD"));
    }

    /** The basket's "You might also like" rows: a product on sale shows its was price struck through, then its price; one at full price its price alone. */
    @Test
    public void theBasketsRecommendationsShowTheirPrices() {
        CheckoutActivity checkout = basketOf("100101.01");
        RecommendedProductsFragment recommended = (RecommendedProductsFragment) checkout.getSupportFragmentManager()
                .findFragmentById(R.id.checkout_content_frame).getChildFragmentManager().findFragmentById(R.id.recommended_products_container);
        RecyclerView rows = recommended.getView().findViewById(R.id.recommended_products_recycler);
        rows.measure(0, 0);
        rows.layout(0, 0, 3000, 1000);
        View sale = rows.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Nimbus Glide Runner Trainers", text(sale, R.id.recommended_product_name));
        assertEquals("£110.00", text(sale, R.id.recommended_product_price));
        assertEquals("£89.99", text(sale, R.id.recommended_product_sale_price));
        View full = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("£65.00", text(full, R.id.recommended_product_price));
        assertEquals("", text(full, R.id.recommended_product_sale_price));
    }
}
