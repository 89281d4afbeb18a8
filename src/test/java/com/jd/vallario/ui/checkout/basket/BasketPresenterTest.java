/*
 * Runs BasketPresenter against the shop API: listing the cart's product and raising its quantity,
 * a failed quantity change while offline, accepted and refused discount codes, gift cards applied
 * and removed, the express payment buttons, and social proof messages for a viewed product. The
 * view is a dynamic proxy that appends every call's arguments to a list per method name, and next
 * waits for that list to grow. Each test therefore triggers a presenter method and then waits for
 * the view call that reports the outcome. The setup resets the process-wide cart manager and adds
 * one product before building the presenter, so every test starts with a basket of one line.
 */
package com.jd.vallario.ui.checkout.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;
import com.vallario.domain.repositories.CustomerRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.campaign.entry.CachingEntryService;
import app.config.ConfigEntry;
import app.checkout.PaymentPersistRepository;
import app.checkout.PaymentPersistStore;
import app.commerce.CartRecommendationsProvider;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.config2.FeatureToggles;
import app.faq.callback.ResultCallback;
import app.giftcard.GiftCardRequest;
import app.order.Cart2;
import app.order.CartItem;
import app.rendavo.RendavoTracker;
import cart.CartManager;
import cart.DeliveryClient;
import cart.DeliveryRepository;
import config.AppConfig;
import config.AppConfig2;
import content.ContentRepository;
import dispatcher.DispatcherProvider;
import executor.ExecutorProvider;
import taggstar.TaggStarProduct;
import taggstar.TaggStarRequest;
import visits.VisitStore;

/**
 * The basket against the shop API stand-in: its products and their quantities, a discount code,
 * gift cards on and off, and the express payments its payment methods offer.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class BasketPresenterTest {

    /**
     * For each view method name, the arguments of every call in order, which lets next tell a new
     * call from earlier ones; calls without arguments are stored as null.
     */
    private final Map<String, List<Object[]>> calls = new HashMap<>();
    private Context context;
    private CartManager cart;
    private BasketPresenter presenter;

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 250 times with a 20 ms sleep, about five seconds in all, and idles the main
        // looper each round so callbacks posted there run; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The basket screen: records what it is asked to show. */
    private BasketContract.View view() {
        return (BasketContract.View) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{BasketContract.View.class},
                (proxy, method, args) -> {
                    // The map is a plain HashMap, so each record is made under its lock, whatever
                    // thread calls the view.
                    synchronized (calls) {
                        calls.computeIfAbsent(method.getName(), k -> new ArrayList<>()).add(args);
                    }
                    return null;
                });
    }

    private Object[] last(String name) {
        List<Object[]> made = calls.get(name);
        // Returns the latest call's arguments and throws NullPointerException if no call of that
        // name was ever made, so callers use it only once the call is known to have happened.
        return made.get(made.size() - 1);
    }

    /** Waits for the view's next call of that name. */
    private Object[] next(String name) throws InterruptedException {
        // Counts the calls made so far, then waits for one more; with two earlier showBasketTotals
        // calls, for example, it waits for a third and returns its arguments.
        int before = calls.containsKey(name) ? calls.get(name).size() : 0;
        waitFor(() -> calls.containsKey(name) && calls.get(name).size() > before);
        return last(name);
    }

    @Before
    public void basketWithOnePair() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The store country is saved before the config loads, as basketInCheckout does for the
        // checkout tests.
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        CustomerRepository customers = clients.customerRepository();
        cart = RepositoryFactory.createCartManager(clients.cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        AtomicBoolean added = new AtomicBoolean();
        // onError does nothing, so a failed add leaves added false and the wait below fails after
        // its five seconds.
        cart.addProduct(context, new RequestContext(context), "100101.02", "1", null, null, "GB", new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
                added.set(true);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        waitFor(added::get);
        // The presenter's constructor takes this one delivery repository in two of its parameters.
        DeliveryRepository delivery = DeliveryRepository.getInstance(DeliveryClient.getInstance(context, customers));
        presenter = new BasketPresenter(view(), cart, RepositoryFactory.createCustomerPrefs(customers), RepositoryFactory.createEventLogger(), delivery,
                FasciaConfig.getInstance(), AppConfig2.getInstance(), AppConfig.getInstance(), delivery, FeatureToggles.getInstance(),
                new RequestContext(context), RepositoryFactory.createOrderManager(customers), ContentRepository.getInstance(),
                ExecutorProvider.INSTANCE.getExecutor(DispatcherProvider.INSTANCE.getDispatcher()),
                PaymentPersistRepository.getInstance(PaymentPersistStore.getInstance()),
                CachingEntryService.getInstance(RendavoTracker.getInstance(FasciaConfig.getInstance().getRendavoChannelId(),
                        "https://engine.rendavo.net/api/engine/v1/decide/ACCOUNT_ID", "session", "agent")),
                CartRecommendationsProvider.getInstance());
    }

    @Test
    public void theBasketListsItsProductsAndAQuantityGoesUp() throws Exception {
        presenter.refreshCart(context);
        next("showBasketTotals");
        presenter.loadProducts();
        // Read straight away with no wait, so this step depends on loadProducts calling
        // showProducts before it returns.
        List<?> products = (List<?>) last("showProducts")[0];
        assertEquals(1, products.size());
        assertEquals("100101.02", ((CartItem) products.get(0)).getSKU());
        int pairs = ((CartItem) products.get(0)).getQuantity();

        presenter.updateQuantity(context, 0, false, -1, true);
        // The call above is expected to raise the first line's quantity by one: a basket added
        // with quantity 1 must now show 2.
        Cart2 updated = (Cart2) next("showBasketTotals")[0];
        assertEquals(pairs + 1, updated.getContents().get(0).getQuantity());
        assertEquals(Boolean.TRUE, last("setCheckoutEnabled")[0]);
    }

    /** Offline, a quantity's rise fails with the offline code on the main thread, where the basket is drawn. */
    @Test
    public void offlineAQuantityRiseFailsOnTheMainThread() throws Exception {
        presenter.refreshCart(context);
        next("showBasketTotals");
        presenter.loadProducts();
        CartItem pair = (CartItem) ((List<?>) last("showProducts")[0]).get(0);
        AtomicReference<Thread> failedOn = new AtomicReference<>();
        // Calls the cart manager directly rather than the presenter, with a supplier answering
        // false, which is the offline case this test names. onSuccess does nothing, so only
        // onError can end the wait.
        cart.updateQuantity(context, () -> false, pair.getQuantity(), pair, 1, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
            }

            @Override
            public void onError(int errorCode) {
                failedOn.set(Thread.currentThread());
            }
        });
        waitFor(() -> failedOn.get() != null);
        // waitFor idles the main looper, so an error posted there runs during the wait; an error
        // delivered on any other thread still ends the wait but fails here.
        assertEquals(Looper.getMainLooper().getThread(), failedOn.get());
    }

    @Test
    public void aDiscountCodeIsAppliedAndAnUnknownOneRefused() throws Exception {
        // No refreshCart comes first. A refused code shows a message whose second argument is
        // TRUE, and clearPromoCode is never called.
        presenter.applyPromoCode(context, "BOGUS", null);
        Object[] refused = next("showMessage");
        assertEquals(Boolean.TRUE, refused[1]);
        assertFalse(calls.containsKey("clearPromoCode"));

        presenter.applyPromoCode(context, "SAVE10", null);
        // An accepted code returns the cart with the code among its discount codes and does call
        // clearPromoCode.
        Cart2 discounted = (Cart2) next("showBasketTotals")[0];
        assertTrue(discounted.getDiscountCodes().contains("SAVE10"));
        assertTrue(calls.containsKey("clearPromoCode"));
    }

    @Test
    public void aGiftCardGoesOnTheBasketAndComesOffAgain() throws Exception {
        presenter.refreshCart(context);
        next("showBasketTotals");
        List<GiftCardRequest> cards = new ArrayList<>();
        cards.add(new GiftCardRequest("6330000000000001", "1234"));
        presenter.applyGiftCards(context, cards);
        // Each next counts calls at the moment it runs, so the gift card result is awaited first
        // and a later set of totals after it.
        next("showGiftCardsApplied");
        next("showBasketTotals");
        assertTrue(presenter.hasGiftCardApplied());

        // This action is expected to take the gift card off again: another showGiftCardsApplied
        // and another set of totals follow, and hasGiftCardApplied turns false.
        presenter.handleCartAction(context, 0);
        next("showGiftCardsApplied");
        next("showBasketTotals");
        assertFalse(presenter.hasGiftCardApplied());
    }

    @Test
    public void theCartsPaymentMethodsOfferTheExpressPayments() throws Exception {
        presenter.refreshCart(context);
        next("showBasketTotals");
        presenter.loadPaymentMethods(context);
        // Both button calls are awaited. setGooglePayVisible is then read without waiting, so it
        // must already have been called by the time the other two have.
        waitFor(() -> calls.containsKey("setPayPalButtonVisible") && calls.containsKey("setClearPayButtonVisible"));
        assertEquals(Boolean.TRUE, last("setPayPalButtonVisible")[0]);
        assertEquals(Boolean.TRUE, last("setClearPayButtonVisible")[0]);
        assertEquals(Boolean.TRUE, last("setGooglePayVisible")[0]);
    }

    /** The basket's visit, reported as the basket opens, brings what the social proof service says of a product viewed before. */
    @Test
    public void theBasketsVisitBringsItsProductsSocialProof() throws Exception {
        TaggStarUiUtil.INSTANCE.initialize(context);
        // the app's settings (the social proof site key), as the app loads them at start
        AtomicBoolean settings = new AtomicBoolean();
        ContentRepository.getInstance().getConfigEntries(new RequestContext(context), new ResultCallback<List<ConfigEntry>>() {
            @Override
            public void onSuccess(List<ConfigEntry> entries) {
                settings.set(true);
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        waitFor(settings::get);
        // the basket's product viewed on its page before
        AtomicBoolean viewed = new AtomicBoolean();
        // The visit is recorded under 100101, while the lookup below uses the basket's SKU
        // 100101.02. The messages the callback receives are ignored; the callback only signals
        // that the visit was made.
        new VisitStore().createProductVisit("example-sports", new TaggStarRequest(new TaggStarProduct("100101"),
                TaggStarUiUtil.INSTANCE.getVisitor(), TaggStarUiUtil.INSTANCE.getClient()), messages -> viewed.set(true));
        waitFor(viewed::get);

        presenter.loadTaggStarData();
        // loadTaggStarData is awaited through refreshAdapters; then the SKU's first message must
        // mention being viewed.
        next("refreshAdapters");
        assertTrue(presenter.getTaggStarMessages("100101.02").get(0).getText().contains("viewed"));
    }
}
