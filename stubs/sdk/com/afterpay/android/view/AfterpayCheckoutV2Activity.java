// Stand-in for the Afterpay SDK's checkout screen (not served): it closes at once as cancelled.
package com.afterpay.android.view;

import android.app.Activity;
import android.os.Bundle;

public class AfterpayCheckoutV2Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
