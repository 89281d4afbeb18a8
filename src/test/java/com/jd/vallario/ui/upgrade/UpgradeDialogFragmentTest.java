package com.jd.vallario.ui.upgrade;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.jd.vallario.ui.MainActivity;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The version gate's dialog as the main screen shows it for a newer version: a forced upgrade offers no way out. */
@RunWith(ShopApi.Runner.class)
public class UpgradeDialogFragmentTest {

    @After
    public void appUpToDate() {
        ShopApi.server().releaseVersion("1.0", false);
    }

    /** The main screen's start once the shop has released a newer version of the app. */
    private static AlertDialog show(boolean forced) {
        ShopApi.server().releaseVersion("5.0.0", forced);
        MainActivity activity = MainScreen.launch();
        UpgradeDialogFragment fragment = (UpgradeDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialogFragment");
        return (AlertDialog) fragment.getDialog();
    }

    @Test
    public void aForcedUpgradeHasNoCancel() {
        AlertDialog dialog = show(true);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
    }

    @Test
    public void aForcedUpgradeStaysOnBack() {
        AlertDialog dialog = show(true);
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aVoluntaryUpgradeCanBeDeclined() {
        AlertDialog dialog = show(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
