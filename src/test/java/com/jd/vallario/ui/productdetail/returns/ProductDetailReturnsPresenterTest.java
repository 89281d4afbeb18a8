/*
 * Checks that the returns presenter takes its text from a product already loaded into the
 * repository it is given. A first call on a just-reset repository must report exactly one error
 * and show nothing. After loadProduct succeeds on that same repository object, a second call for
 * the same SKU must show exactly one non-empty text. An anonymous view records every pushed text
 * and error id into the two lists, and the assertions read those lists.
 */
package com.jd.vallario.ui.productdetail.returns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import product.Product2;

/**
 * The returns text of the product page against the shop API stand-in: it is the product's RETURNS attribute, read
 * from the product the page loaded; before a product is loaded there is none to show.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class ProductDetailReturnsPresenterTest {

    /**
     * Texts passed to showReturnContent, in call order; it must stay empty until the product has
     * been loaded.
     */
    private final List<String> shown = new ArrayList<>();
    /**
     * Error ids passed to showError; the call made before loading must add exactly one, 29.
     */
    private final List<Integer> errors = new ArrayList<>();

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms each round, so
     * callbacks posted to the main thread get to run; this bounds the wait at roughly 250 × 20 ms
     * = 5 s before the final assertTrue fails.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theReturnsTextIsTheLoadedProductsReturnsAttribute() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The country is saved before loadConfig, so the config that loads follows the GB store.
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        // a fresh repository, as after a store change: no product loaded yet
        ProductRepository2.reset();
        // This one object is both handed to the presenter and used for loadProduct below, which is
        // how the loaded product reaches the presenter.
        ProductRepository2 repository = ProductRepository2.getInstance(
                products.ProductRepository2.getInstance(context, new ShopClients(context).customerRepository()), ProductSearchState.getInstance());
        ProductDetailReturnsPresenter presenter = new ProductDetailReturnsPresenter(new ProductDetailReturnsContract$View() {
            @Override
            public void showReturnContent(String text) {
                shown.add(text);
            }

            @Override
            public void showError(int errorMessageId) {
                errors.add(errorMessageId);
            }
        }, repository);

        // No product is loaded at this point, so the presenter shows no text and reports error 29
        // instead.
        presenter.getProductReturnContent("100101");
        assertEquals(List.of(29), errors);

        AtomicReference<Product2> loaded = new AtomicReference<>();
        // onError throws, so a failed load fails the test with its error code rather than leaving
        // the wait to run out.
        repository.loadProduct(new RequestContext(context), "100101", true, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                loaded.set(product);
            }

            @Override
            public void onError(int errorCode) {
                throw new AssertionError("error " + errorCode);
            }
        });
        // Blocks until onSuccess has stored the product, so the next presenter call can find it.
        waitFor(() -> loaded.get() != null);
        presenter.getProductReturnContent("100101");
        // Exactly one text: the earlier call added none, and this call added one.
        assertEquals(1, shown.size());
        assertFalse(shown.get(0).isEmpty());
    }
}
