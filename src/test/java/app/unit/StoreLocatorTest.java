/*
 * Loads the GB store config, gets StoreLocator from its repository and favourite store storage,
 * and checks the order of its store lists. One test loads the shop's stores around a point in
 * Leeds through the callback and waits on the main looper. The other sorts two parsed stores by
 * distance directly, expecting a store with no coordinates to come after one that has them.
 */
package app.unit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.config2.FasciaConfig;
import app.storelocator.StoreLocatorRepository;

import com.google.gson.Gson;
import com.size.testing.ShopApi;
import com.vallario.domain.entities.store.UserLocation;

import config.AppConfig;
import favourites.FavouriteStoreStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import store.Store;

/** The store finder lists the shop's stores nearest first, and by name. */
@RunWith(ShopApi.Runner.class)
@Config(application = android.app.Application.class)
public class StoreLocatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesAreListedNearestFirstAndByName() throws Exception {
        StoreLocator locator = locator();
        UserLocation inLeeds = new UserLocation(53.80, -1.55, null);

        List<List<Store>> lists = new ArrayList<>();
        // Only the distance and name lists are kept, in that order, so lists.get(0) is by distance
        // and lists.get(1) is by name.
        locator.loadStores(context, () -> true, false, true, inLeeds, new StoreListCallback() {
            @Override
            public void onResult(List<Store> byDistance, List<Store> favourites, List<Store> byName, List<Store> all) {
                lists.add(byDistance);
                lists.add(byName);
            }

            @Override
            public void onFailure(int result) {
            }
        });
        long until = System.currentTimeMillis() + 10_000;
        while (lists.isEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // From 53.80, -1.55, Manchester is about 60 km away and London about 270 km, hence Leeds,
        // Manchester, London; by name, Le comes before Lo, which comes before M.
        assertEquals(List.of("Leeds Briggate", "Manchester Market Street", "London Oxford Street"), names(lists.get(0)));
        assertEquals(List.of("Leeds Briggate", "London Oxford Street", "Manchester Market Street"), names(lists.get(1)));
    }

    @Test
    public void aStoreWithoutCoordinatesComesAfterTheNearest() {
        StoreLocator locator = locator();
        List<Store> stores = Arrays.asList(new Gson().fromJson("[{\"name\":\"No position\"},"
                + "{\"name\":\"Leeds Briggate\",\"latitude\":\"53.7980\",\"longitude\":\"-1.5430\"}]", Store[].class));

        // The assertion reads the original list, so updateDistances is expected to hand back that
        // same list and sortByDistance to reorder it in place; Leeds Briggate is about half a
        // kilometre away.
        locator.sortByDistance(locator.updateDistances(new UserLocation(53.80, -1.55, null), stores));

        assertEquals(List.of("Leeds Briggate", "No position"), names(stores));
    }

    /** The finder's locator, once the GB store's config is loaded, as the app has it. */
    private StoreLocator locator() {
        FasciaConfig.getInstance().saveStoreCountryCode("GB", context);
        FasciaConfig.getInstance().loadConfig(context, null, null);
        return StoreLocator.getInstance(StoreLocatorRepository.getInstance(AppConfig.getInstance()), FavouriteStoreStorage.getInstance());
    }

    private static List<String> names(List<Store> stores) {
        List<String> names = new ArrayList<>();
        for (Store store : stores) {
            names.add(store.getName());
        }
        return names;
    }
}
