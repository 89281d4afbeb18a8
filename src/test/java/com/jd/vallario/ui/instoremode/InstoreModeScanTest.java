/*
 * Runs in-store mode's scan path end to end. The session is set to in-store mode at a store before
 * InstoreModeActivity is built. Tapping the scan area records an intent for result, which builds
 * the scanner activity. A scan is then supplied to the RemoteView that is the first child of the
 * scanner's content view, and the scanner's result intent goes back to the in-store activity as
 * RESULT_OK. The product page intent that follows must carry the sku and the scanner as its
 * source.
 */
package com.jd.vallario.ui.instoremode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;

import app.config2.FasciaConfig;
import app.util.InstoreSessionManager;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.jd.vallario.ui.barcodereader.InstoreBarcodeScannerActivity;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.size.R;
import com.size.testing.MainScreen;
import com.size.testing.ShopApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The barcode reader of in-store mode: a ticket scanned on the store home opens the product it names. */
@RunWith(ShopApi.Runner.class)
public class InstoreModeScanTest {

    /**
     * Runs after the test whether or not it passes, since the mode and store id set below persist
     * for the process.
     */
    @After
    public void leaveTheStore() {
        InstoreSessionManager.setInstoreModeActive(false);
        InstoreSessionManager.setStoreId(null);
    }

    @Test
    public void aScannedTicketOpensItsProduct() {
        Application app = RuntimeEnvironment.getApplication();
        FasciaConfig.getInstance().saveStoreCountryCode("GB", app);
        FasciaConfig.getInstance().loadConfig(app, null, null);
        InstoreSessionManager.setInstoreModeActive(true);
        InstoreSessionManager.setStoreId("S001");
        InstoreModeActivity instore = Robolectric.buildActivity(InstoreModeActivity.class).setup().get();
        MainScreen.settle();

        instore.findViewById(R.id.instore_request_scan_background).performClick();
        // This recorded intent builds the scanner, and receiveResult below matches the returned
        // result against it.
        ShadowActivity.IntentForResult scan = shadowOf(instore).getNextStartedActivityForResult();
        assertEquals(InstoreBarcodeScannerActivity.class.getName(), scan.intent.getComponent().getClassName());
        InstoreBarcodeScannerActivity scanner = Robolectric.buildActivity(InstoreBarcodeScannerActivity.class, scan.intent).setup().get();
        ((RemoteView) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0)).supplyResult(new HmsScan("2100101000001"));
        shadowOf(instore).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        MainScreen.settle();

        Intent product = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("100101", product.getStringExtra("sku"));
        assertEquals("InstoreScanner", product.getStringExtra("source"));
    }
}
