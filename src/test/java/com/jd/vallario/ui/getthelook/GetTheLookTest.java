/*
 * Checks the get-the-look presenters directly against the shop API runner, with hand-written views
 * that record each callback in a list and turn any error callback into a failed assertion. The
 * first test loads collection "IC1" through the main presenter, then asks a tag presenter, sharing
 * the same cached data source, for look "INS2" and checks its place, its tagged product and that
 * selecting the product opens it. The second test asks a fresh data source for "INS1" on its own
 * and expects just that look. Results are awaited by polling the main looper, and the UK store is
 * saved and the config loaded before each test.
 */
package com.jd.vallario.ui.getthelook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.jd.vallario.ui.getthelook.main.GetTheLookMainContract$view;
import com.jd.vallario.ui.getthelook.main.GetTheLookMainPresenter;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagContract$view;
import com.jd.vallario.ui.getthelook.tag.GetTheLookTagPresenter;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.commerce.RequestContext;
import app.config2.FasciaConfig;
import app.inspiration.CachedInspirationDataSource;
import app.inspiration.RemoteInspirationDataSource;
import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationCollection;

/**
 * Get the look against the shop API stand-in: a collection's looks are listed, and a look chosen from it shows its
 * tagged products (catalogue products, ready for the bag).
 */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class GetTheLookTest {

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about 5 seconds, ending early
     * once the condition holds and failing if it never does.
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
        // the app loads its fascia at start; the customer chose the UK store
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    @Test
    public void aCollectionListsItsLooksAndALookShowsItsTaggedProducts() throws Exception {
        RequestContext online = new RequestContext(RuntimeEnvironment.getApplication());
        // Created once and handed to both presenters, so the tag presenter works on the same
        // instance the collection was loaded through.
        CachedInspirationDataSource looks = CachedInspirationDataSource.create(RemoteInspirationDataSource.getInstance());
        List<InspirationCollection> shown = new ArrayList<>();
        List<Boolean> loading = new ArrayList<>();
        GetTheLookMainPresenter main = new GetTheLookMainPresenter(new GetTheLookMainContract$view() {
            @Override
            public void showInitialState() {
            }

            @Override
            public void showError(int error) {
                // Any error fails the test at once, carrying its code in the message.
                throw new AssertionError("error " + error);
            }

            @Override
            public void setLoading(boolean on) {
                // Every loading change is kept in order so the test can require exactly one switch
                // on followed by one switch off.
                loading.add(on);
            }

            @Override
            public void showLook(InspirationCollection look) {
                shown.add(look);
            }
        }, looks);

        // Only the collection id "IC1" is given; the other lookup arguments are null.
        main.loadLook(online, null, "IC1", null);
        waitFor(() -> !shown.isEmpty());
        List<Inspiration2> items = shown.get(0).getItems();
        assertEquals(2, items.size());
        assertEquals("INS1", items.get(0).getId());
        assertEquals("Weekend runner", items.get(0).getTitle());
        assertEquals("Layer up", items.get(1).getTitle());
        // Exact list equality: a second loading cycle, or a missing switch-off, fails here.
        assertEquals(List.of(true, false), loading);

        // the look tapped in the collection opens from the loaded collection, at its place in it
        List<List<Inspiration2>> pages = new ArrayList<>();
        List<Integer> selected = new ArrayList<>();
        List<String> opened = new ArrayList<>();
        GetTheLookTagPresenter tag = new GetTheLookTagPresenter(new GetTheLookTagContract$view() {
            @Override
            public void showErrorMessage(int message) {
                throw new AssertionError("error " + message);
            }

            @Override
            public void showLoading(boolean on) {
            }

            @Override
            public void showLooks(List<Inspiration2> found, int selectedIndex) {
                pages.add(found);
                selected.add(selectedIndex);
            }

            @Override
            public void dismissAfterDelay(long delay) {
            }

            @Override
            public void openProductDetail(String sku) {
                opened.add(sku);
            }
        }, looks, null);
        // With the flag false, "INS2" is expected at index 1 of the returned page, next to "INS1"
        // at index 0, matching the collection's order, and the look at that index is the one
        // checked.
        tag.loadTags(online, "en", "INS2", false, "GB");
        waitFor(() -> !pages.isEmpty());
        assertEquals(1, (int) selected.get(0));
        Inspiration2 layerUp = pages.get(0).get(1);
        assertEquals(1, layerUp.getProducts().size());
        assertEquals("Arcfield Fleece Hoodie", layerUp.getProducts().get(0).getName());
        assertEquals("200101", layerUp.getProducts().get(0).getMetadata().getProductId());

        // The product id is checked right after the call with no wait, so the presenter must pass
        // it to openProductDetail synchronously.
        tag.selectProduct("200101");
        assertEquals(List.of("200101"), opened);
    }

    @Test
    public void aLookOpenedOnItsOwnIsFetchedAlone() throws Exception {
        RequestContext online = new RequestContext(RuntimeEnvironment.getApplication());
        List<List<Inspiration2>> pages = new ArrayList<>();
        new GetTheLookTagPresenter(new GetTheLookTagContract$view() {
            @Override
            public void showErrorMessage(int message) {
                throw new AssertionError("error " + message);
            }

            @Override
            public void showLoading(boolean on) {
            }

            @Override
            public void showLooks(List<Inspiration2> found, int selectedIndex) {
                pages.add(found);
            }

            @Override
            public void dismissAfterDelay(long delay) {
            }

            @Override
            public void openProductDetail(String sku) {
            }
        }, CachedInspirationDataSource.create(RemoteInspirationDataSource.getInstance()), null)
                .loadTags(online, "en", "INS1", true, "GB");
        waitFor(() -> !pages.isEmpty());
        assertEquals(1, pages.get(0).size());
        Inspiration2 look = pages.get(0).get(0);
        assertEquals("Weekend runner", look.getTitle());
        assertEquals(2, look.getProducts().size());
        assertEquals("Nimbus Glide Runner Trainers", look.getProducts().get(0).getName());
    }
}
