package com.jd.vallario.ui.productListing;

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
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.catalog.ProductSearchState;
import app.commerce.RepositoryFactory;
import app.config.ConfigEntry;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.wishlist.WishListRemote;
import app.faq.callback.ResultCallback;
import app.wishlist.WishListStore;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import content.ContentRepository;
import product.Product2;
import search.FacetValue;
import taggstar.TaggStarProduct;
import taggstar.TaggStarRequest;
import visits.VisitStore;
import wishlist.WishListManager;

/**
 * The product list against the shop API stand-in: a category's products with the list's title, count and sort
 * orders; another sort order reorders them; quick buy and the wishlist button offer a listed product's sizes.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class ProductListPresenterTest {

    // safe for callbacks that come on other threads
    private final Map<String, List<Object[]>> calls = new ConcurrentHashMap<>();
    private Context context;
    private ProductListPresenter presenter;
    private VisitStore visits;

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Object[] last(String name) {
        List<Object[]> made = calls.get(name);
        return made.get(made.size() - 1);
    }

    @SuppressWarnings("unchecked")
    private List<Product2> shownProducts() {
        return (List<Product2>) last("showProducts")[0];
    }

    @Before
    public void productList() {
        context = RuntimeEnvironment.getApplication();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        ProductListContract$View view = (ProductListContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProductListContract$View.class}, (proxy, method, args) -> {
                    calls.computeIfAbsent(method.getName(), k -> new CopyOnWriteArrayList<>()).add(args == null ? new Object[0] : args);
                    if (method.getName().equals("getListState")) return new RequestContext(context);
                    return method.getReturnType() == boolean.class ? false : method.getReturnType() == int.class ? 0 : null;
                });
        // as the list screen builds it
        visits = new VisitStore();
        presenter = new ProductListPresenter(view, RepositoryFactory.createAccountManager(context, false, clients.customerRepository()),
                WishListManager.getInstance(context, WishListStore.getInstance(), WishListRemote.getInstance(context, clients.customerRepository()),
                        context.getString(R.string.wish_list_on_device_name)),
                visits, RepositoryFactory.createOrderManager(clients.customerRepository()),
                RepositoryFactory.createCartManager(clients.cartRepository()));
        presenter.start();
        // the app keeps one search state for the process: an earlier list's refinements end here
        ProductSearchState.getInstance().setFilters(null);
    }

    @Test
    public void aCategorysProductsAreListedAndSortedAnotherWay() throws Exception {
        presenter.setTarget("men/footwear/trainers");
        presenter.loadProducts(context, new RequestContext(context), false, false);
        waitFor(() -> calls.containsKey("showFilters"));

        List<Product2> products = shownProducts();
        assertFalse(products.isEmpty());
        for (Product2 product : products) {
            assertTrue(product.getName().contains("Trainers") || product.getName().contains("Shoes"));
        }
        assertEquals(products.size(), presenter.getResultCount());
        assertFalse(presenter.getListingTitle().isEmpty());
        @SuppressWarnings("unchecked")
        List<FacetValue> sorts = (List<FacetValue>) last("showFilters")[0];
        int lowToHigh = -1;
        for (int i = 0; i < sorts.size(); i++) {
            if ("price-low-high".equals(sorts.get(i).getValue())) lowToHigh = i;
        }
        assertTrue(lowToHigh >= 0);

        calls.remove("showProducts");
        presenter.setSortIndex(lowToHigh);
        presenter.loadProducts(context, new RequestContext(context), false, false);
        waitFor(() -> calls.containsKey("showProducts"));
        List<Product2> sorted = shownProducts();
        for (int i = 1; i < sorted.size(); i++) {
            assertTrue(Double.parseDouble(sorted.get(i - 1).getPrice().getAmount()) <= Double.parseDouble(sorted.get(i).getPrice().getAmount()));
        }
    }

    @Test
    public void quickBuyOffersTheProductsSizes() throws Exception {
        presenter.applyAction(context, "100101", false);
        waitFor(() -> calls.containsKey("showFilterOptions"));

        Object[] sizes = last("showFilterOptions");
        assertArrayEquals(new String[]{"6", "7", "8", "9", "10", "11"}, (String[]) sizes[0]);
        assertFalse(((boolean[]) sizes[1])[2]);
        assertEquals("100101.01", ((String[]) sizes[2])[0]);
    }

    @Test
    public void theWishlistButtonOffersTheProductsSizes() throws Exception {
        presenter.applySort(context, 3, "200101", false);
        waitFor(() -> calls.containsKey("showVariantPicker"));

        Object[] picker = last("showVariantPicker");
        assertEquals("Arcfield Fleece Hoodie", ((Product2) picker[0]).getName());
        assertEquals(3, picker[1]);
        assertTrue(((String[]) picker[2]).length > 0);
    }

    @Test
    public void theListsVisitBringsItsProductsSocialProof() throws Exception {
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
        // a product of the list viewed before on its page
        AtomicBoolean viewed = new AtomicBoolean();
        visits.createProductVisit("example-sports", new TaggStarRequest(new TaggStarProduct("100101"),
                TaggStarUiUtil.INSTANCE.getVisitor(), TaggStarUiUtil.INSTANCE.getClient()), messages -> viewed.set(true));
        waitFor(viewed::get);
        presenter.setTarget("men/footwear/trainers");
        presenter.loadProducts(context, new RequestContext(context), false, false);
        waitFor(() -> calls.containsKey("setSelectedTab"));

        // the rows are shown again, the viewed product's with how many have viewed it
        assertEquals(-1, last("setSelectedTab")[0]);
        assertTrue(visits.getVisit("100101").getMessages().get(0).getText().contains("viewed"));
    }
}
