/*
 * Checks the 360° presenter against a view that records every setLoading flag, error id and image
 * list into fields, and checks the real 360° activity across a recreate. loadImages returns before
 * its result arrives, so each presenter test waits on the main looper until the view has been
 * called. The tests then check the frames, or the error, and the exact order of the loading
 * toggles.
 */
package com.jd.vallario.ui.productdetail.threesixty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;

import com.jd.vallario.JDApplication;
import com.size.R;
import com.size.testing.ShopApi;
import com.vallario.data.repositories.ShopClients;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.catalog.ProductRepository2;
import app.catalog.ProductSearchState;
import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.model.media.ImageResource;

/**
 * The 360° view against the shop API stand-in: the frames of the product's spin set are shown in order, with the
 * loading indicator on while they load.
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class Product360ImageViewPresenterTest {

    /**
     * One entry per showImages call; the tests read only the first.
     */
    private final List<List<ImageResource>> shown = new ArrayList<>();
    /**
     * setLoading flags in call order; a finished load, with or without frames, must leave exactly
     * true then false.
     */
    private final List<Boolean> loading = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();
    /**
     * Set before every test by storeChosen, because presenter() and the tests read it.
     */
    private Context context;

    /**
     * Bounded poll: at most 250 rounds of a main-looper idle followed by a 20 ms sleep, then the
     * condition is asserted.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Runs before each test, so the GB store is saved and its config loaded before any presenter
     * or activity is built.
     */
    @Before
    public void storeChosen() {
        context = RuntimeEnvironment.getApplication();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
    }

    /**
     * Each call builds a new presenter over the recording view and a repository from getInstance;
     * showInitialState is left empty because no test checks it.
     */
    private Product360ImageViewPresenter presenter() {
        return new Product360ImageViewPresenter(new Product360ImageViewContract$View() {
            @Override
            public void setLoading(boolean on) {
                loading.add(on);
            }

            @Override
            public void showError(int error) {
                errors.add(error);
            }

            @Override
            public void showImages(List<ImageResource> images) {
                shown.add(images);
            }

            @Override
            public void showInitialState() {
            }
        }, ProductRepository2.getInstance(products.ProductRepository2.getInstance(context, new ShopClients(context).customerRepository()),
                ProductSearchState.getInstance()));
    }

    @Test
    public void theSpinSetsFramesAreShownInOrder() throws Exception {
        // SKU 100101 must yield eight frames, spin1 to spin8.
        presenter().loadImages(new RequestContext(context), "100101");
        waitFor(() -> !shown.isEmpty());
        List<ImageResource> frames = shown.get(0);
        assertEquals(8, frames.size());
        // Only the path suffix is compared, so the host part of the URL makes no difference.
        assertTrue(frames.get(0).getOriginalURL().endsWith("images/100101/spin1.png"));
        assertTrue(frames.get(7).getOriginalURL().endsWith("images/100101/spin8.png"));
        assertEquals(List.of(true, false), loading);
    }

    @Test
    public void aProductWithoutASpinSetShowsAnError() throws Exception {
        // 999999 has no spin set: an error must be reported, no images shown, and loading still
        // switched off afterwards.
        presenter().loadImages(new RequestContext(context), "999999");
        waitFor(() -> !errors.isEmpty());
        assertTrue(shown.isEmpty());
        assertEquals(List.of(true, false), loading);
    }

    /** The 360° screen that the product page opens, turned: the spin set's frames show again. */
    @Test
    @Config(application = JDApplication.class)
    public void theSpinShowsAgainAfterTheScreenTurns() throws Exception {
        Intent intent = new Intent(context, Product360ImageActivity.class).putExtra("SKU", "100101");
        // setup() takes the activity through create, start and resume; recreate() then tears it
        // down and rebuilds it as a rotation would, so the seek bar found next belongs to the
        // rebuilt instance.
        ActivityController<Product360ImageActivity> screen = Robolectric.buildActivity(Product360ImageActivity.class, intent).setup();
        screen.recreate();
        SeekBar spin = screen.get().findViewById(R.id.spin_seek_bar);
        // Eight frames give seek positions 0 to 7, so a max of 7 means the rebuilt screen loaded
        // the spin set again.
        waitFor(() -> spin.getMax() == 7);
    }
}
