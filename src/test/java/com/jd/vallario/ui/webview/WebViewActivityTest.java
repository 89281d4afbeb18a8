/*
 * Checks that Navigator.openUrl starts WebViewActivity with an intent whose fragment loads that
 * same URL into its WebView. It then calls the JavaScript interface registered as Android, as a
 * page would. A PRODUCT message must start an activity that carries the target as the sku extra.
 */
package com.jd.vallario.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jd.vallario.ui.banners.adapters.WebAppInterface;
import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import app.navigation.Navigator;

/** A page the app opens by its URL (links, help), in the app's own web view. */
@RunWith(ShopApi.Runner.class)
public class WebViewActivityTest {

    @Test
    public void thePageOfTheUrlIsLoaded() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Navigator.getInstance().openUrl(screen, "https://www.shop.example/stores");
        // The navigator starts its activity from the plain screen, and that recorded intent builds
        // WebViewActivity.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.info_container);
        WebView webView = fragment.requireView().findViewById(R.id.webview_page_webview);
        assertEquals("https://www.shop.example/stores", shadowOf(webView).getLastLoadedUrl());

        // The page asks the app, through its bridge, to open a product.
        ((WebAppInterface) shadowOf(webView).getJavascriptInterface("Android")).postNavigateMessage("{\"type\":\"PRODUCT\",\"target\":\"100101\"}");
        assertEquals("100101", shadowOf(activity).getNextStartedActivity().getStringExtra("sku"));
    }
}
