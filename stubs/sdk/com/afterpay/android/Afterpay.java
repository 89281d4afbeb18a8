// Stand-in for the Afterpay SDK's Afterpay (not served): its checkout screen is always cancelled, so nothing is paid.
package com.afterpay.android;

import android.content.Context;
import android.content.Intent;

import com.afterpay.android.view.AfterpayCheckoutV2Activity;

import java.util.Locale;

public final class Afterpay {

    /** The result intent's extra that carries the order token of an approved checkout. */
    public static final String EXTRA_ORDER_TOKEN = "com.afterpay.android.ORDER_TOKEN";

    private static AfterpayCheckoutV2Handler checkoutV2Handler;
    private static String currencyCode;
    private static AfterpayEnvironment environment;

    private Afterpay() {
    }

    public static void setCheckoutV2Handler(AfterpayCheckoutV2Handler handler) {
        checkoutV2Handler = handler;
    }

    public static void setConfiguration(String minimumAmount, String maximumAmount, String currencyCode,
                                        Locale locale, AfterpayEnvironment environment) {
        Afterpay.currencyCode = currencyCode;
        Afterpay.environment = environment;
    }

    public static Intent createCheckoutV2Intent(Context context, AfterpayCheckoutV2Options options) {
        return new Intent(context, AfterpayCheckoutV2Activity.class);
    }

    public static String parseCheckoutSuccessResponse(Intent intent) {
        return intent.getStringExtra(EXTRA_ORDER_TOKEN);
    }
}
