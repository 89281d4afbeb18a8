package com.jd.vallario.ui.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.google.gson.Gson;
import com.jd.vallario.ui.MainActivity;
import com.size.testing.ShopApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.config.LatestVersion;
import app.config2.FasciaConfig;

/** The version gate's dialog as the main screen shows it: a forced upgrade offers no way out. */
@RunWith(ShopApi.Runner.class)
public class UpgradeDialogFragmentTest {

    @Before
    public void storeChosen() {
        // the customer chose the UK store when the app was first started
        FasciaConfig.getInstance().saveStoreCountryCode("GB", RuntimeEnvironment.getApplication());
        FasciaConfig.getInstance().loadConfig(RuntimeEnvironment.getApplication(), null, null);
    }

    private static AlertDialog show(MainActivity activity, boolean forced) {
        LatestVersion version = new Gson().fromJson("{\"forced\":" + forced + ",\"message\":\"Please update\"}", LatestVersion.class);
        activity.showPromotion(version);
        shadowOf(Looper.getMainLooper()).idle();
        UpgradeDialogFragment fragment = (UpgradeDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialogFragment");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void aForcedUpgradeHasNoCancel() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = show(activity, true);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void aVoluntaryUpgradeCanBeDeclined() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = show(activity, false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
