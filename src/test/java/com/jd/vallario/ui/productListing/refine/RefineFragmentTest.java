package com.jd.vallario.ui.productListing.refine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jd.vallario.ui.MainActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.catalog.ProductSearchState;
import app.navigation.Navigator;

/** The refine drawer of a category's list: a ticked value reloads the list with that filter, the count it showed. */
@RunWith(ShopApi.Runner.class)
public class RefineFragmentTest {

    @Test
    public void aTickedValueReloadsTheListWithThatFilter() {
        MainActivity main = MainScreen.launch();
        Navigator.getInstance().openProductList(main, "sale", null, null, null, false, null, false, true, null, null);
        MainScreen.settle();
        int all = ProductSearchState.getInstance().getResultCount();
        main.findViewById(R.id.fab).performClick();
        MainScreen.settle();

        CheckBox first = (CheckBox) ((ViewGroup) main.findViewById(R.id.refine_facets)).getChildAt(1);
        first.setChecked(true);
        main.findViewById(R.id.refine_apply).performClick();
        MainScreen.settle();

        String text = first.getText().toString();
        int count = Integer.parseInt(text.substring(text.lastIndexOf('(') + 1, text.length() - 1));
        assertTrue(count < all);
        assertEquals(count, ProductSearchState.getInstance().getResultCount());
        // the app keeps one search state for the process: the refinement ends with this test
        ProductSearchState.getInstance().setFilters(null);
    }
}
