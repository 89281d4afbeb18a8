/*
 * Checks the RecentlyViewedStore singleton under Robolectric. add puts a term at the front of the
 * saved list and drops its earlier entry, load reads the list back as SearchKeyword objects, and
 * clear2 empties it.
 */
package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.search.SearchKeyword;

/** Recent searches: the latest search first, each term once, kept across loads until cleared. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RecentlyViewedStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final RecentlyViewedStore store = RecentlyViewedStore.getInstance();

    /**
     * Calls load each time, so the assertions see what is saved rather than a list the test holds.
     */
    private List<String> terms() {
        List<String> terms = new ArrayList<>();
        for (SearchKeyword keyword : store.load(context)) terms.add(keyword.getSearchterm());
        return terms;
    }

    @Test
    public void aRepeatedSearchMovesToTheFrontOnce() {
        store.add(context, "trainers");
        store.add(context, "hoodies");
        store.add(context, "trainers");

        // After trainers, hoodies, trainers, the list is trainers then hoodies: the repeat moved
        // to the front and its older entry went, leaving two.
        assertEquals(List.of("trainers", "hoodies"), terms());

        store.clear2(context);
        assertTrue(terms().isEmpty());
    }
}
