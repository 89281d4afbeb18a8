/*
 * Runs the app through its main screen as a signed-out shopper. A search intent for "kestrel
 * training" opens results, and the second result's product page is run so that the product then
 * appears among the products viewed before. From the search menu, that product's wish list button
 * opens a size chooser. Saving a size must put the product last on the wish list kept on the
 * device. MainScreen.settle() follows each step so that posted UI work finishes before the next
 * view lookup.
 */
package com.jd.vallario.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.JDApplication;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.commerce.RepositoryFactory;

/** The search screen's products viewed before, as a signed-out shopper meets them from the launcher. */
@RunWith(ShopApi.Runner.class)
public class LiveSearchFragmentTest {

    /** A viewed product's wish list button on the search screen: size M saved to the list on the device. */
    @Test
    public void aViewedProductsSizeGoesOnTheWishList() {
        MainActivity main = MainScreen.launch(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "kestrel training"));
        // Logs out through the app's own customer repository, so the wish list save goes to the
        // list on the device.
        RepositoryFactory.createOrderManager(((JDApplication) main.getApplication()).customerRepository).logout(main);
        RecyclerView results = main.getCurrentFragment().requireView().findViewById(R.id.product_list_grid_view);
        // The result at position 1 is the one later named "Kestrel Training T-Shirt".
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click only records an intent; building ProductDetailActivity from it is what
        // actually runs the product page.
        Robolectric.buildActivity(ProductDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MainScreen.settle();

        shadowOf(main).clickMenuItem(R.id.menu_search);
        MainScreen.settle();
        RecyclerView viewed = main.findViewById(R.id.search_recently_viewed_products_recycler);
        // Position 0 holds the product viewed most recently.
        assertEquals("Kestrel Training T-Shirt", ((TextView) viewed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_recent_name)).getText().toString());
        viewed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.search_recent_wishlist).performClick();
        MainScreen.settle();
        // XS, S, M ...
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.chip_cloud)).getChildAt(2).performClick();
        MainScreen.settle();

        // the wish list tab lists it on the list kept on the device
        main.selectMenuItem(R.id.menu_wishlist);
        MainScreen.settle();
        RecyclerView lists = main.findViewById(R.id.wishlist_home_recycler);
        // Opens the first list on the wish list home.
        lists.findViewHolderForAdapterPosition(0).itemView.performClick();
        MainScreen.settle();
        ListView products = main.findViewById(R.id.wishlist_products);
        // The newest addition is read from the adapter's last row.
        assertEquals("Kestrel Training T-Shirt", products.getAdapter().getItem(products.getAdapter().getCount() - 1));
    }
}
