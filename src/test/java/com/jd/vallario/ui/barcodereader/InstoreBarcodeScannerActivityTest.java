/*
 * Drives InstoreBarcodeScannerActivity through Robolectric and finds the scanner view as the first
 * child of its content root. It feeds reads to that view directly, then checks on the activity's
 * shadow whether the activity finished and what result it set.
 */
package com.jd.vallario.ui.barcodereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.ViewGroup;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The in-store scanner hands the first code it reads back to its caller and closes; an empty read keeps it scanning. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InstoreBarcodeScannerActivityTest {

    @Test
    public void aScannedCodeComesBackAsTheResult() {
        ActivityController<InstoreBarcodeScannerActivity> controller = Robolectric.buildActivity(InstoreBarcodeScannerActivity.class).setup();
        InstoreBarcodeScannerActivity activity = controller.get();
        // The cast expects the first child of the content root to be the RemoteView.
        RemoteView scanner = (RemoteView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // A read whose value is empty leaves the activity open.
        scanner.supplyResult(new HmsScan(""));
        assertFalse(activity.isFinishing());

        scanner.supplyResult(new HmsScan("5060000101011"));
        assertTrue(activity.isFinishing());
        // The result is RESULT_OK with the scan object under the "scanResult" extra, and its
        // original value is the scanned digits.
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        HmsScan result = shadow.getResultIntent().getParcelableExtra("scanResult");
        assertEquals("5060000101011", result.getOriginalValue());
    }
}
