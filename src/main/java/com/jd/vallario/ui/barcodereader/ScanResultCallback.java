/*
 * Returns the first scan to the scanner activity as an OK result and finishes it, but only when
 * that scan has non-empty original text; later scans in the array are ignored.
 */
package com.jd.vallario.ui.barcodereader;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.ml.scan.HmsScan;

class ScanResultCallback implements OnResultCallback {

    final InstoreBarcodeScannerActivity activity;

    ScanResultCallback(InstoreBarcodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(HmsScan[] hmsScans) {
        // ignore empty result
        if (hmsScans != null && hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
            Intent intent = new Intent();
            // The whole scan object becomes the extra, not just its text.
            intent.putExtra("scanResult", hmsScans[0]);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
