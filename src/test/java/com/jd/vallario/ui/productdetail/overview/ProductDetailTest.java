/*
 * Drives ProductDetailOverviewPresenter with a real product repository, cart manager and
 * ProductDetailsPresenter built on ShopClients, and a proxy view that records every call by method
 * name in calls. productPage builds all of this fresh before each test and resets the cart, which
 * is shared across the process. Each test starts a load or an action on the presenter, then
 * waitFor polls until a given view method has been called, and last reads that call's arguments.
 * The view answers getViewContext with the application, and every other method with false or null.
 */
package com.jd.vallario.ui.productdetail.overview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.jd.vallario.ui.productdetail.activity.ProductDetailTabClickListener;
import com.jd.vallario.ui.productdetail.activity.ProductDetailsPresenter;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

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
import java.util.function.BooleanSupplier;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RepositoryFactory;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.order.CartItem;
import instore.StoreStockEntry;
import com.jd.vallario.ui.productdetail.miniBasket.presenters.MiniBasketPresenter;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.jd.vallario.ui.taggstar.TaggStarView;
import com.jd.vallario.ui.taggstar.config.tags.LargeTag;
import product.Product2;
import tagmodel.MessagesItem;
import taggstar.TaggStarProduct;
import taggstar.TaggStarRequest;

/**
 * The product page against the shop API stand-in: the product loads with its prices and its sizes (the sizes out of
 * stock not offered), in a store the store's sizes with their stock, the products seen before are offered again, the
 * visit's social proof is shown, and a size goes in the bag, which the mini basket lists.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class ProductDetailTest {

    /**
     * The arguments of each call on the view, per method name and oldest first. last reads the
     * newest.
     */
    private final Map<String, List<Object[]>> calls = new HashMap<>();
    private Context context;
    private ProductDetailOverviewPresenter presenter;
    /**
     * The cart manager the presenter adds to, kept so the last test can build a mini basket on it.
     */
    private cart.CartManager cart;

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 seconds in all,
     * before the condition is asserted.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The product page's view: records what it is asked to show. */
    private ProductDetailOverviewContract$View view() {
        return (ProductDetailOverviewContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProductDetailOverviewContract$View.class}, (proxy, method, args) -> {
                    calls.computeIfAbsent(method.getName(), k -> new ArrayList<>()).add(args);
                    // getViewContext gets the application context, so the presenter can reach
                    // resources through its view. Methods returning boolean get false, because
                    // null can't be returned for a primitive.
                    if (method.getName().equals("getViewContext")) return context;
                    return method.getReturnType() == boolean.class ? false : null;
                });
    }

    /**
     * If the method was never called, made is null and this throws, which fails the test.
     */
    private Object[] last(String name) {
        List<Object[]> made = calls.get(name);
        return made.get(made.size() - 1);
    }

    @Before
    public void productPage() {
        context = RuntimeEnvironment.getApplication();
        // GB is saved before loadConfig, so the prices asserted below come out in pounds.
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        ShopClients clients = new ShopClients(context);
        ProductDetailOverviewContract$View view = view();
        cart = RepositoryFactory.createCartManager(clients.cartRepository());
        cart.reset(); // the app keeps one cart manager, and the cart of an earlier test, for the process
        // The same view proxy is given to both presenters, so calls from either one land in the
        // same map.
        presenter = new ProductDetailOverviewPresenter(view,
                ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, clients.customerRepository()), ProductSearchState.getInstance()),
                cart, new ProductDetailsPresenter(view, clients.customerRepository()), null);
    }

    @Test
    public void theProductShowsWithItsPricesAndSizes() throws Exception {
        // Called with product 100101 and a null store, this loads the online product.
        // showContentLoaded marks the load as done.
        presenter.addToCart(new RequestContext(context), "100101", 0, false, "15/12/2026", null);
        waitFor(() -> calls.containsKey("showContentLoaded"));

        // on sale: the former price and the price
        assertArrayEquals(new Object[]{"£110.00", "£89.99"}, last("showTagline"));
        Object[] sizes = last("showSizeOptions");
        // showSizeOptions carries the labels, whether each size is offered, the SKUs and the
        // product. Size 8 at index 2 is not offered, and size 7 at index 1 has SKU 100101.02.
        assertArrayEquals(new String[]{"6", "7", "8", "9", "10", "11"}, (String[]) sizes[0]);
        assertArrayEquals(new boolean[]{true, true, false, true, true, true}, (boolean[]) sizes[1]);
        assertEquals("100101.02", ((String[]) sizes[2])[1]);
        Product2 product = (Product2) sizes[3];
        assertEquals("Nimbus Glide Runner Trainers", product.getName());
        assertFalse(calls.containsKey("showEmptyState"));
    }


    @Test
    public void withAStoreTheStoresSizesShowWithTheirStock() throws Exception {
        // Passing store S001 loads that store's stock. showImages gets the store's size entries
        // first and whether a try-on can be requested second.
        presenter.addToCart(new RequestContext(context), "100101", 0, false, "15/12/2026", "S001");
        waitFor(() -> calls.containsKey("showImages"));

        @SuppressWarnings("unchecked")
        List<StoreStockEntry> sizes = (List<StoreStockEntry>) last("showImages")[0];
        assertEquals(List.of("6", "7", "8", "9", "10", "11"), sizes.stream().map(StoreStockEntry::getLabel).toList());
        // The counts line up with the labels: sizes 7, 10 and 11 have none in the store.
        assertEquals(List.of(2, 0, 1, 3, 0, 0), sizes.stream().map(StoreStockEntry::getStockCount).toList());
        // out of in-store mode no try-on can be asked for
        assertEquals(false, last("showImages")[1]);

        // the store's sizes chosen again come from the store, not the product's online sizes
        calls.clear();
        presenter.onSizesSelected(ProductDetailTabClickListener.SizesSelected.IN_STORE, new RequestContext(context), "100101", 0, false, "15/12/2026", "S001");
        waitFor(() -> calls.containsKey("showImages"));
        // No showSizeOptions call since the clear shows that the online sizes were not loaded
        // again.
        assertFalse(calls.containsKey("showSizeOptions"));
    }

    @Test
    public void aSecondProductOffersTheFirstAsRecentlyViewed() throws Exception {
        presenter.addToCart(new RequestContext(context), "200101", 0, false, "15/12/2026", null);
        waitFor(() -> calls.containsKey("showContentLoaded"));
        // calls is cleared between the two loads, so last reads what the second product's load
        // produced.
        calls.clear();
        presenter.addToCart(new RequestContext(context), "200102", 0, false, "15/12/2026", null);
        waitFor(() -> calls.containsKey("showContentLoaded"));

        @SuppressWarnings("unchecked")
        List<Product2> viewed = (List<Product2>) last("showProductVariants")[0];
        // The earlier product 200101 comes first in the list showProductVariants receives.
        assertEquals("200101", viewed.get(0).getId());
        // not on sale: the price alone
        assertArrayEquals(new Object[]{"£40.00"}, last("showTitle"));
    }

    @Test
    public void theProductVisitIsReportedAndItsSocialProofShown() throws Exception {
        // The UI util is initialised with the context before its visitor and client are read into
        // the request.
        TaggStarUiUtil.INSTANCE.initialize(context);
        // the site key of the shop's app settings
        presenter.checkStockAvailability("100101", "example-sports", new TaggStarRequest(new TaggStarProduct("100101"),
                TaggStarUiUtil.INSTANCE.getVisitor(), TaggStarUiUtil.INSTANCE.getClient()), context);
        // The visit's result comes back through showTaggStarVisit: the visit type first, the
        // messages second.
        waitFor(() -> calls.containsKey("showTaggStarVisit"));

        assertEquals(TaggStarView.TaggStarVisitType.PRODUCT_VISIT, last("showTaggStarVisit")[0]);
        @SuppressWarnings("unchecked")
        List<MessagesItem> messages = (List<MessagesItem>) last("showTaggStarVisit")[1];
        assertEquals("100101", messages.get(0).getProductId());
        // The first message is about this product, and its text mentions views.
        assertTrue(messages.get(0).getText().contains("viewed"));
        // the page shows a tag for its code
        assertTrue(TaggStarUiUtil.INSTANCE.resolveTag(messages.get(0), TaggStarView.TaggStarVisitType.PRODUCT_VISIT) instanceof LargeTag);
    }

    @Test
    public void aProductTheShopDoesNotHaveIsReported() throws Exception {
        // 999999 is a product the server does not have. The load ends with showBasketCount and
        // without showContentLoaded being called.
        presenter.addToCart(new RequestContext(context), "999999", 0, false, "15/12/2026", null);
        waitFor(() -> calls.containsKey("showBasketCount"));
        assertFalse(calls.containsKey("showContentLoaded"));
    }

    @Test
    public void aSizeGoesInTheBagAndTheMiniBasketIsShown() throws Exception {
        presenter.addToCart(new RequestContext(context), "100101", 0, false, "15/12/2026", null);
        waitFor(() -> calls.containsKey("showContentLoaded"));
        // The loaded product is taken from the size options call, so the add below uses the same
        // Product2 the page holds.
        Product2 product = (Product2) last("showSizeOptions")[3];

        // size 7 to the bag (no personalisation, no gift options): the page then shows the mini basket of what was added
        presenter.addProductToBasket(1, product, context, new RequestContext(context), "GB");
        // The wait ends on either outcome, so a failed add does not run out the clock. The next
        // assert then requires the success one.
        waitFor(() -> calls.containsKey("showVariantAdded") || calls.containsKey("showBasketCount"));
        assertTrue(calls.containsKey("showVariantAdded"));
        // showVariantAdded's third argument is the SKU added, size 7's.
        assertEquals("100101.02", last("showVariantAdded")[2]);
        // The add button is disabled first and enabled again afterwards: the first two
        // setAddToBagEnabled calls are false, then true.
        assertEquals(List.of(false, true), List.of(calls.get("setAddToBagEnabled").get(0)[0], calls.get("setAddToBagEnabled").get(1)[0]));

        // the mini basket lists the bag's contents
        MiniBasketPresenter miniBasket = new MiniBasketPresenter(total -> { }, cart);
        List<CartItem> items = miniBasket.getBasketItems();
        // Exactly one line, because productPage reset the cart before this test.
        assertEquals(1, items.size());
        assertEquals("100101.02", items.get(0).getSKU());
    }
}
