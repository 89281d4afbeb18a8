/*
 * Opens SettingsActivity, clicks rows of its list, and checks which fragment each row places in
 * the settings container. It also checks that a recreate leaves exactly one SettingsFragment.
 * Choosing a country must change both the stored country and the store, then restart MainActivity
 * on a cleared task, landing on the home fragment. The After method restores the GB store after
 * every test, whether or not that test changed it.
 */
package com.jd.vallario.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.home.HomeFragmentV2;
import com.jd.vallario.ui.settings.licence.LicensePageFragment;
import com.jd.vallario.ui.settings.main.SettingsFragment;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.config2.FasciaConfig;

/** The settings screen: its rows, the licences page, and the store country list. */
@RunWith(ShopApi.Runner.class)
public class SettingsActivityTest {

    /**
     * The chosen store persists, so without this reset a country picked here would carry over into
     * later tests.
     */
    @After
    public void backToTheUkStore() {
        MainScreen.chooseStore("GB");
    }

    /**
     * Builds a fresh activity and checks that its list has exactly two rows. It clicks the given
     * row and then idles the main looper, so the fragment change that row makes is done before the
     * caller inspects the container.
     */
    private static SettingsActivity openRow(int row) {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView rows = activity.findViewById(R.id.settings_list);
        // the licences, then the store countries
        assertEquals(2, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(row);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theLicencesRowOpensTheLicencesPage() {
        // Row 0 is the licences row.
        SettingsActivity activity = openRow(0);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof LicensePageFragment);
    }

    /** Turning the device rebuilds the screen on the restored settings list, and no second list is stacked on it. */
    @Test
    public void aRecreatedScreenKeepsOneSettingsList() {
        // Fragments restored from saved state and any added again by the new onCreate would both
        // pass this filter, so a count of 1 means nothing was stacked.
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class).setup().recreate();
        long lists = screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingsFragment).count();
        assertEquals(1, lists);
    }

    /** A returning user of the UK store chooses Ireland: the app starts again on the Irish store's settings. */
    @Test
    public void choosingACountryStartsTheAppAgainOnItsStore() {
        // The app is run on the current UK store before settings are opened.
        MainScreen.launch();
        // Row 1 replaces the container with the country fragment, whose own list also uses the
        // settings_list id.
        SettingsActivity activity = openRow(1);
        ListView countries = activity.getSupportFragmentManager().findFragmentById(R.id.settings_container).requireView()
                .findViewById(R.id.settings_list);
        // Position 1 is Ireland; both the country and the store are read straight after the click,
        // so the choice is stored at once.
        shadowOf(countries).performItemClick(1);
        assertEquals("IE", FasciaConfig.getInstance().getStoreCountryCode(activity));
        // The store follows the country: IE gives shopie.
        assertEquals("shopie", FasciaConfig.getInstance().getStore());

        Intent restart = shadowOf(activity).getNextStartedActivity();
        // The restart must clear the task, so no screen built for the old store remains.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The recorded intent is not launched by Robolectric, so the test builds MainActivity from
        // it directly.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        MainScreen.settle();
        assertTrue(main.getCurrentFragment().getChildFragmentManager().findFragmentById(R.id.container) instanceof HomeFragmentV2);
    }
}
