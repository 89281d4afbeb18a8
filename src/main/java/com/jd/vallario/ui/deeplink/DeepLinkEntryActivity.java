package com.jd.vallario.ui.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jd.vallario.ui.MainActivity;

/**
 * Entry point of a push's deep link: hands the link and its extras on to MainActivity, which
 * routes it, and closes.
 */
public class DeepLinkEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(getIntent());
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
