/*
 * Builds a MoreMenuPresenter with an anonymous view that records each item's name. It opens the GB
 * section of the bundled more_menu_config raw resource twice and compares the recorded names: in
 * full and in order the first time, and without "In-Store Mode" when the last argument is true.
 */
package com.jd.vallario.ui.moremenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;


import com.size.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.config.MenuItem2;
import app.config2.FeatureToggles;
import menu.MoreMenuRepository2;
import network.HttpClientImpl;

/** The More menu of the store's country, from the menu configuration the app ships; tablets have no in-store mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MoreMenuPresenterTest {

    @Test
    public void theMenuOfTheStoresCountryIsShown() {
        Context context = RuntimeEnvironment.getApplication();
        List<String> shown = new ArrayList<>();
        MoreMenuContract$View view = new MoreMenuContract$View() {
            @Override
            public void showMenuItems(List<? extends MenuItem2> list) {
                for (MenuItem2 item : list) {
                    // Only names are recorded, so changes to an item's other fields pass
                    // unnoticed.
                    shown.add(item.getName());
                }
            }
        };
        MoreMenuPresenter presenter = new MoreMenuPresenter(view,
                MoreMenuRepository2.Factory.getInstance(HttpClientImpl.getInstance()), FeatureToggles.getInstance());

        presenter.openMenuSection(context, "GB", R.raw.more_menu_config, false);

        // List equality also checks order, so reordering the config's GB entries fails here.
        assertEquals(List.of("Get the look", "Shop", "Store finder", "In-Store Mode", "Help", "Terms and conditions"), shown);

        // Cleared so the second call's names are not appended to the first call's.
        shown.clear();
        presenter.openMenuSection(context, "GB", R.raw.more_menu_config, true);
        assertFalse(shown.contains("In-Store Mode"));
    }
}
