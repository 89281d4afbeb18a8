/*
 * Runs the brand list activities against the test shop API for the GB store and checks the list
 * the adapter shows. The list is filled from the API and narrowed by a search through the fragment
 * or through the toolbar's search field; offline, a search shows a snackbar. Each test waits for
 * the asynchronous load with waitFor, which drains the main looper between short sleeps. After a
 * search each test idles the looper once more, so the filtered result is applied before the count
 * is read.
 */
package com.jd.vallario.ui.brands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.presentation.brands.BrandsListActivity;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.config2.FasciaConfig;

/** The A to Z brand list: the store's brands from the shop API, narrowed by a search on their names. */
@RunWith(ShopApi.Runner.class)
public class BrandListActivityTest {

    /**
     * Runs before each test; the country code must be saved before loadConfig so the activity's
     * requests go to that store.
     */
    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    /**
     * Tries up to 250 times, 20 ms apart, about five seconds in all, then asserts the condition,
     * so a load that never arrives fails here and not at a later assertion.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void listsAndSearchesTheBrands() throws InterruptedException {
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.brandListRecycler);
        // More than one item means the store's brands have arrived; the search then leaves exactly
        // one.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        BrandListFragment fragment = (BrandListFragment) activity.getSupportFragmentManager().findFragmentByTag("BrandListHomeFragment");
        fragment.search("kes");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The first word typed in the toolbar's search field already narrows the list. */
    @Test
    public void theFirstWordTypedInTheSearchFieldNarrowsTheList() throws InterruptedException {
        BrandListActivity activity = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.brandListRecycler);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);

        // The search field is the action view of the toolbar menu's search item; setQuery with
        // false changes its text without submitting, so the text change alone must narrow the
        // list.
        Toolbar toolbar = activity.findViewById(R.id.brandListToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("kes", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Offline, a search on the brands list shows that there is no connection instead of ending the app. */
    @Test
    public void anOfflineSearchOfTheBrandsListShowsTheError() throws InterruptedException {
        // A null active network makes the shadowed connectivity manager report no connection
        // before the activity starts.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        BrandsListActivity activity = Robolectric.buildActivity(BrandsListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Toolbar toolbar = activity.findViewById(R.id.brandListToolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery("kes", false);
        // The snackbar's text view exists only once the error has been shown.
        waitFor(() -> activity.findViewById(com.google.android.material.R.id.snackbar_text) != null);
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.check_internet), message.getText().toString());
    }
}
