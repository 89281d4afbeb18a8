package com.jd.vallario.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.jd.vallario.EncryptedDateTimeStore;
import com.jd.vallario.ui.settings.country.CountryFragment;
import com.jd.vallario.ui.settings.country.CountryListPresenter;
import com.jd.vallario.ui.settings.licence.LicensePageFragment;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.config2.FasciaConfig;

/** The settings screen: its rows, the licences page, and the store country list. */
@RunWith(ShopApi.Runner.class)
public class SettingsActivityTest {

    @Test
    public void theLicencesRowOpensTheLicencesPage() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ListView rows = activity.findViewById(R.id.settings_list);
        // the store set has a single country, so the country row is left out
        assertEquals(1, rows.getAdapter().getCount());
        shadowOf(rows).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.settings_container) instanceof LicensePageFragment);
    }

    @Test
    public void choosingACountrySavesItAndStartsTheAppAgain() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        FasciaConfig.getInstance().saveStoreCountryCode("", activity);
        CountryFragment countries = new CountryFragment();
        new CountryListPresenter(countries, FasciaConfig.getInstance(), new EncryptedDateTimeStore(activity), null, null);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, countries).commitNow();
        ListView list = countries.requireView().findViewById(R.id.settings_list);
        shadowOf(list).performItemClick(0);
        assertEquals("GB", FasciaConfig.getInstance().getStoreCountryCode(activity));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertTrue(restart != null && (restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
