package com.jd.vallario.ui.brands;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import branddata.BrandItem;
import branddata.BrandList2;

/** The brand list's letter index: one section per first letter in list order, "#" for names that start with no letter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BrandListAdapterTest {

    private static BrandItem brand(String name) {
        return new BrandItem(name, new BrandItem.Brand(name));
    }

    @Test
    public void indexesTheBrandsByTheirFirstLetter() {
        BrandListAdapter adapter = new BrandListAdapter(new BrandList2(new ArrayList<>(Arrays.asList(
                brand("alpha"), brand("Apex"), brand("kilo"), brand("9th")))), name -> { });

        assertArrayEquals(new Object[]{"A", "K", "#"}, adapter.getSections());
        assertEquals(2, adapter.getPositionForSection(1));
        assertEquals("#", adapter.getFirstLetter(3));

        adapter.updateBrands(Arrays.asList(brand("Zeta")));
        assertArrayEquals(new Object[]{"Z"}, adapter.getSections());
        assertEquals(1, adapter.getItemCount());
    }

    /** A brand whose name is empty is shown under "#" instead of stopping the list. */
    @Test
    public void anEmptyNameGoesUnderTheHash() {
        BrandListAdapter adapter = new BrandListAdapter(new BrandList2(new ArrayList<>(Arrays.asList(brand("Apex"), brand("")))), name -> { });

        assertEquals("#", adapter.getFirstLetter(1));
    }
}
