/*
 * Loads the page given in the intent extra into a WebView, and finishes when the close button is
 * clicked.
 */
package com.jd.vallario.ui.mystyles;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.size.R;

/**
 * A page of the style campaign, from the "url" extra, with a close button.
 */
public class HtmlActivity extends AppCompatActivity {
    /**
     * Package-private so that callers in this package can build the starting intent with the same
     * key.
     */
    static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        WebView webView = findViewById(R.id.html_webview);
        String url = getIntent().getStringExtra(EXTRA_URL);
        // Without the extra, the WebView stays blank but the close button still works.
        if (url != null) {
            webView.loadUrl(url);
        }
        findViewById(R.id.html_close).setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Called by CloseClickListener; finishing returns to the screen underneath.
     */
    void onCloseClicked() {
        finish();
    }
}
