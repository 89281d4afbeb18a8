/*
 * Checks the FavouriteStoreStorage singleton under Robolectric. addFavourite keeps one entry per
 * store and marks it as a favourite, saveStore leaves only the store it is given, and
 * clearFavourites empties the list. Every call takes the context.
 */
package favourites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import store.Store;

/** The store locator's favourite stores are kept on the device, and a saved store replaces the others. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FavouriteStoreStorageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Store store(String id) {
        // Gson fills only the fields mapped to ID and name; all other fields keep their defaults.
        return new Gson().fromJson("{\"ID\":\"" + id + "\",\"name\":\"Store " + id + "\"}", Store.class);
    }

    @Test
    public void favouritesAreKeptWithoutDuplicates() {
        FavouriteStoreStorage storage = FavouriteStoreStorage.getInstance();
        storage.addFavourite(context, store("S001"));
        storage.addFavourite(context, store("S002"));
        // A second, separately built S001 must not grow the list, which stays at 2 entries.
        storage.addFavourite(context, store("S001"));

        assertEquals(2, storage.getFavourites(context).size());
        assertTrue(storage.getFavourites(context).get(0).isFavourite());
        assertTrue(storage.isFavourite(context, "S002"));

        // saveStore replaces the whole list, so only S003 remains and S001 is no longer a
        // favourite.
        storage.saveStore(context, store("S003"));
        assertEquals(1, storage.getFavourites(context).size());
        assertFalse(storage.isFavourite(context, "S001"));

        storage.clearFavourites(context);
        assertTrue(storage.getFavourites(context).isEmpty());
    }
}
