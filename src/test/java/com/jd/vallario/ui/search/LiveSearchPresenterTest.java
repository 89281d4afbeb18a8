/*
 * Builds the live search presenter with the same collaborators as the search fragment, but behind
 * a proxy view. The proxy records the arguments of every call by method name and answers the few
 * getters the presenter needs. Each test calls one presenter method, waits on the main looper
 * where the result arrives asynchronously, and then reads the newest recorded arguments of the
 * view method it expects. Recorded calls add up over the test, and last() always picks the newest.
 */
package com.jd.vallario.ui.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.size.R;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.search.SearchKeyword;
import app.search.SearchProduct;
import app.wishlist.WishListRemote;
import app.wishlist.WishListStore;
import config.AppConfig;
import product.Product2;
import recent.RecentRepository;
import recent.RecentStoreFactory;
import search.LiveSearchRepository2;
import search.RecentlyViewedStore;
import search.SearchRepository;
import wishlist.WishListManager;

/**
 * The search screen against the shop API stand-in: type-ahead keywords and products for what is typed, the trending
 * searches, the products viewed before, and a product's sizes offered for a quick add to the bag.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class LiveSearchPresenterTest {

    // safe for callbacks that come on other threads
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private Context context;
    /**
     * Returned by the proxy for getSearchQuery; it is null until a test sets it.
     */
    private String typed;
    private LiveSearchPresenter presenter;

    /**
     * At most 250 rounds of a main-looper idle plus a 20 ms sleep, then the condition is asserted.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Throws NullPointerException if the method was never called, so tests use it only after
     * waiting for, or directly triggering, that call.
     */
    private Object[] last(String name) {
        List<Object[]> made = calls.get(name);
        return made.get(made.size() - 1);
    }

    @Before
    public void searchScreen() {
        context = RuntimeEnvironment.getApplication();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        LiveSearchContract$View view = (LiveSearchContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{LiveSearchContract$View.class}, (proxy, method, args) -> {
                    // Arguments are recorded before answering, so getter calls are counted too;
                    // for methods without parameters the proxy passes null, and that null is
                    // stored.
                    calls.computeIfAbsent(method.getName(), k -> new CopyOnWriteArrayList<>()).add(args);
                    switch (method.getName()) {
                        case "getSearchQuery":
                            return typed;
                        case "createSearchAnalytics":
                            return new RequestContext(context);
                        case "getMessageText":
                            // The argument is a string resource id, resolved from the
                            // application's resources.
                            return context.getString((Integer) args[0]);
                        default:
                            // Methods with a primitive boolean return get false, because returning
                            // null there would fail unboxing; every other method gets null.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
        // as the search fragment builds it
        presenter = new LiveSearchPresenter(view,
                SearchRepository.getInstance(LiveSearchRepository2.getInstance(AppConfig.getInstance()), RecentlyViewedStore.getInstance()),
                RecentRepository.getInstance(RecentStoreFactory.getInstance()),
                ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, clients.customerRepository()), ProductSearchState.getInstance()),
                WishListManager.create(context, WishListStore.getInstance(), WishListRemote.getInstance(context, clients.customerRepository()),
                        context.getString(R.string.wish_list_on_device_name)),
                RepositoryFactory.createCartManager(clients.cartRepository()),
                RepositoryFactory.createOrderManager(clients.customerRepository()));
    }

    @Test
    public void whatIsTypedSuggestsKeywordsAndProducts() throws Exception {
        typed = "glide";
        // The query is passed directly and also held in typed, so getSearchQuery agrees with it.
        presenter.loadRelatedProducts(new RequestContext(context), typed);
        waitFor(() -> calls.containsKey("showSearchResults"));

        @SuppressWarnings("unchecked")
        List<SearchKeyword> keywords = (List<SearchKeyword>) last("showSearchResults")[0];
        @SuppressWarnings("unchecked")
        List<SearchProduct> found = (List<SearchProduct>) last("showSearchResults")[1];
        assertFalse(keywords.isEmpty());
        assertFalse(found.isEmpty());
        // Every suggested product's name must contain the typed word, ignoring case.
        for (SearchProduct product : found) {
            assertTrue(product.getName().toLowerCase().contains("glide"));
        }
    }

    @Test
    public void theTrendingSearchesAreShown() throws Exception {
        // The test waits on setTrendingVisible, so it relies on showTrending having been recorded
        // by that point.
        presenter.loadWishlist(new RequestContext(context));
        waitFor(() -> calls.containsKey("setTrendingVisible"));

        @SuppressWarnings("unchecked")
        List<SearchKeyword> trending = (List<SearchKeyword>) last("showTrending")[0];
        assertEquals("trainers", trending.get(0).getSearchterm());
        assertEquals(true, last("setTrendingVisible")[0]);
    }

    @Test
    public void theProductsViewedBeforeAreOffered() {
        // Nothing has been viewed yet, so the section is hidden; the result is asserted at once
        // with no wait.
        presenter.loadRecentProducts(context, false);
        assertEquals(false, last("setRecentProductsVisible")[0]);

        Product2 viewed = new Product2("100101", "Nimbus Glide Runner Trainers", null, null, null);
        // Adds through the same getInstance call used to build the presenter, so the presenter
        // reads this entry.
        RecentRepository.getInstance(RecentStoreFactory.getInstance()).add(context, viewed);
        presenter.loadRecentProducts(context, false);
        @SuppressWarnings("unchecked")
        List<Product2> offered = (List<Product2>) last("showRecentlyViewed")[0];
        assertEquals("Nimbus Glide Runner Trainers", offered.get(0).getName());
        assertEquals(true, last("setRecentProductsVisible")[0]);
    }

    @Test
    public void aFoundProductsSizesAreOfferedForTheBag() throws Exception {
        presenter.loadProductForQuickBuy(context, "100101", false);
        // The newest setLoading flag must also be false, so the wait ends only after loading has
        // been switched off.
        waitFor(() -> calls.containsKey("showQuickBuyDialog") && Boolean.FALSE.equals(last("setLoading")[0]));

        Object[] dialog = last("showQuickBuyDialog");
        // The dialog's second argument lists the sizes 6 to 11.
        assertArrayEquals(new String[]{"6", "7", "8", "9", "10", "11"}, (String[]) dialog[1]);
        boolean[] inStock = (boolean[]) dialog[2];
        assertTrue(inStock[0]); // size 6: no test orders it, so it stays IN STOCK on the shared stand-in
        // Index 2 is size 8, which must be out of stock.
        assertFalse(inStock[2]);
        // The fourth argument holds one SKU per size; size 7, at index 1, is 100101.02.
        assertEquals("100101.02", ((String[]) dialog[3])[1]);
        assertEquals(false, last("setLoading")[0]);
    }
}
