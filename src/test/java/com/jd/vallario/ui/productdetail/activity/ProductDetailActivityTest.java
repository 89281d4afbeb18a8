package com.jd.vallario.ui.productdetail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.productdetail.overview.ProductDetailOverviewFragment;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.navigation.Navigator;

/** The product page as the app opens it for a product (from a list, a search or a banner): the product loaded into its overview (its sizes are UK sizes). */
@RunWith(ShopApi.Runner.class)
public class ProductDetailActivityTest {

    @Test
    public void aProductOpenedFromTheAppShowsItsOverview() {
        MainActivity main = MainScreen.launch();
        Navigator.getInstance().openProduct(main, "100101", "search");
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("100101", opened.getStringExtra("sku"));
        ProductDetailActivity page = Robolectric.buildActivity(ProductDetailActivity.class, opened).setup().get();
        MainScreen.settle();

        Fragment overview = page.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertTrue(overview instanceof ProductDetailOverviewFragment);
        assertEquals("Choose your UK size", ((TextView) page.findViewById(R.id.select_size_text)).getText().toString());
    }
}
