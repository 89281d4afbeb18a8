/*
 * Loads an inspiration collection through CachedInspirationDataSource over the remote source,
 * using the ShopApi runner's server, then looks up one of its looks while offline. The second
 * lookup can succeed only because the first load filled the cache. Its listener must run before
 * loadInspiration returns, since the assertion follows with no waiting.
 */
package app.inspiration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.config2.FasciaConfig;
import app.faq.callback.ResultCallback;
import app.model.inspiration.Inspiration2;
import app.model.inspiration.InspirationCollection;

import com.size.testing.ShopApi;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Get the look: an inspiration collection comes from the shop, and its looks are then read from the cache. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class InspirationDataSourceTest {

    @Test
    public void aCollectionIsLoadedOnceAndItsLooksOpenFromTheCache() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The GB store is configured before the data source is created, so the collection request
        // goes to that store.
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        CachedInspirationDataSource looks = CachedInspirationDataSource.create(RemoteInspirationDataSource.getInstance());
        List<Object> results = new ArrayList<>();

        // Errors go into the same list as their codes, so a failure would surface as a failed cast
        // on the next lines.
        looks.loadCollection(() -> true, "IC1", new ResultCallback<InspirationCollection>() {
            @Override
            public void onSuccess(InspirationCollection collection) {
                results.add(collection);
            }

            @Override
            public void onError(int errorCode) {
                results.add(errorCode);
            }
        });
        waitFor(results);
        InspirationCollection collection = (InspirationCollection) results.get(0);
        assertEquals(2, collection.getItems().size());
        // The second look's id is INS2, in capitals.
        assertEquals("INS2", collection.getItems().get(1).getId());
        assertFalse(collection.getItems().get(0).getProducts().isEmpty());

        List<Integer> selected = new ArrayList<>();
        // Connectivity reports offline and the id is given in lowercase as ins2. Finding the look
        // therefore depends on the cache and on ids matching regardless of case. The listener
        // receives the whole cached list and the look's index in it.
        looks.loadInspiration(() -> false, "ins2", false, new InspirationDataSource.InspirationListener() {
            @Override
            public void onLoaded(List<Inspiration2> collection, int index) {
                selected.add(index);
            }

            @Override
            public void onError(int errorCode) {
                // Error codes are negated so they stand apart from a valid index.
                selected.add(-errorCode);
            }
        });
        // Index 1 is the position of INS2 in the collection loaded above.
        assertEquals(List.of(1), selected);
    }

    /**
     * Waits at most ten seconds while idling the main looper, and returns without failing if
     * nothing arrives. The caller's get(0) then throws on the empty list.
     */
    private static void waitFor(List<?> results) throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        while (results.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
