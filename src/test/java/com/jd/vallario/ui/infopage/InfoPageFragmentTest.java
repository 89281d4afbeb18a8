package com.jd.vallario.ui.infopage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.size.R;
import com.size.testing.ShopApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import app.config2.FasciaConfig;

/** A content page that the More menu opens by its slug, fetched from the shop and shown as HTML. */
@RunWith(ShopApi.Runner.class)
@Config(application = Application.class)
public class InfoPageFragmentTest {

    @Test
    public void thePageOfTheSlugIsShown() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        FasciaConfig.getInstance().saveStoreCountryCode("GB", activity);
        FasciaConfig.getInstance().loadConfig(activity, null, null);
        InfoPageFragment fragment = new InfoPageFragment();
        Bundle arguments = new Bundle();
        arguments.putString("target", "terms");
        arguments.putBoolean("IS_SLUG", true);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView webView = fragment.requireView().findViewById(R.id.info_page_webview);
        for (int i = 0; i < 50 && shadowOf(webView).getLastLoadDataWithBaseURL() == null; i++) {
            TimeUnit.MILLISECONDS.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Terms"));
    }
}
