/*
 * Checks the "you may also like" products that ProductDetailsPresenter fetches for a product. The
 * page's view is replaced by a java.lang.reflect.Proxy that records every call, by method name, in
 * calls. The product is first loaded through the app's ProductRepository2 chain. It is then handed
 * to the presenter with showPromotions, which sets the presenter's product (as the getProduct
 * check shows). Only then is showRecommendations called, so the recommendations have a product to
 * go with. Both the load and the recommendations answer asynchronously, so waitFor idles the main
 * looper until the awaited result is there.
 */
package com.jd.vallario.ui.productdetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewContract$View;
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
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.recommendations.ProductItem;
import product.Product2;

/**
 * "You may also like" on the product page, from the recommendation engine of the shop API stand-in: products that go
 * with the one shown (not the product itself), in the shop's currency.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class ProductDetailsPresenterTest {

    /**
     * The arguments of each call made on the proxy view, listed per method name in call order.
     */
    private final Map<String, List<Object[]>> calls = new HashMap<>();
    private Context context;

    /**
     * Polls up to 250 times, 20 ms apart (about 5 seconds in all), idling the main looper each
     * round so callbacks posted to it run. The final assert fails the test if the condition never
     * held.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Before
    public void storeChosen() {
        context = RuntimeEnvironment.getApplication();
        // The GB store country is saved before loadConfig, so the config loaded is that shop's,
        // whose currency the test checks at the end.
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
    }

    @Test
    public void productsThatGoWithTheOneShownAreRecommended() throws Exception {
        ShopClients clients = new ShopClients(context);
        AtomicReference<Product2> loaded = new AtomicReference<>();
        // The product is loaded through the repository chain the app uses, with the search state
        // singleton. onError throws an AssertionError carrying the error code.
        ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, clients.customerRepository()), ProductSearchState.getInstance())
                .loadProduct(new RequestContext(context), "100101", true, new ResultCallback<Product2>() {
                    @Override
                    public void onSuccess(Product2 product) {
                        loaded.set(product);
                    }

                    @Override
                    public void onError(int errorCode) {
                        throw new AssertionError("error " + errorCode);
                    }
                });
        waitFor(() -> loaded.get() != null);

        ProductDetailOverviewContract$View view = (ProductDetailOverviewContract$View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProductDetailOverviewContract$View.class}, (proxy, method, args) -> {
                    calls.computeIfAbsent(method.getName(), k -> new ArrayList<>()).add(args);
                    // Methods returning the primitive boolean get false, because a null returned
                    // for a primitive return type would throw. All other methods get null.
                    return method.getReturnType() == boolean.class ? false : null;
                });
        ProductDetailsPresenter presenter = new ProductDetailsPresenter(view, clients.customerRepository());
        presenter.showPromotions(loaded.get());
        assertEquals("100101", presenter.getProduct().getId());
        presenter.showRecommendations();
        // Recommendations arrive through showReviews, with the items as the first argument and the
        // currency code as the second.
        waitFor(() -> calls.containsKey("showReviews"));

        @SuppressWarnings("unchecked")
        List<ProductItem> items = (List<ProductItem>) calls.get("showReviews").get(0)[0];
        assertFalse(items.isEmpty());
        for (ProductItem item : items) {
            // No recommended item is the product being shown, and each one has a name.
            assertFalse(item.getProductId().equals("100101"));
            assertFalse(item.getName().isEmpty());
        }
        assertEquals("GBP", calls.get("showReviews").get(0)[1]);
    }
}
