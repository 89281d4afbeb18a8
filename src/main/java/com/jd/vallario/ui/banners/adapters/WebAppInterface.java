package com.jd.vallario.ui.banners.adapters;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.vallario.domain.repositories.CustomerRepository;

import app.log.Diagnostics;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.BannerActionHandler;

/**
 * Interface exposed to JavaScript running in a WebView. Navigation messages are parsed as JSON
 * and handed to the banner action handler.
 */
public class WebAppInterface {
    public CustomerRepository customerRepository;
    private final Context context;
    public WebAppInterface(Context context, CustomerRepository customerRepository) {
        this.context = context;
        this.customerRepository = customerRepository;
    }

    /**
     * Called from page script. Malformed JSON is recorded to diagnostics and dropped, so the
     * banner handler only ever receives a parsed object.
     */
    @JavascriptInterface
    public void postNavigateMessage(final String message) {

        try {

            JSONObject obj = new JSONObject(message);
            BannerActionHandler.getInstance().handleBanner(context, obj, customerRepository);

        } catch (JSONException e) {
            Diagnostics.recordException2(e, true);
        }
    }
}
