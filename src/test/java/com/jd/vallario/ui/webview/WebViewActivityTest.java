package com.jd.vallario.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;

/** A link banner's page, opened in the app's own web view. */
@RunWith(ShopApi.Runner.class)
public class WebViewActivityTest {

    @Test
    public void theBannersPageIsLoaded() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setAction("webViewFromBanners").putExtra("target", "https://www.shop.example/stores");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.info_container);
        WebView webView = fragment.requireView().findViewById(R.id.webview_page_webview);
        assertEquals("https://www.shop.example/stores", shadowOf(webView).getLastLoadedUrl());
    }
}
