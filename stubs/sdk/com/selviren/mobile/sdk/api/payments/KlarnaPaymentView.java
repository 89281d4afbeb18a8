package com.selviren.mobile.sdk.api.payments;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import payments.KlarnaPaymentViewCallback;

/**
 * Stand-in for the payments SDK's payment view, which no registry serves. It shows no payment page and reaches no
 * payment provider: a load reports whether a client token was given, and every authorization answers unpaid (not
 * authorized, no token).
 */
public class KlarnaPaymentView extends FrameLayout {
    private final List<KlarnaPaymentViewCallback> callbacks = new ArrayList<>();
    private String category;
    private String clientToken;

    public KlarnaPaymentView(Context context) {
        this(context, null);
    }

    public KlarnaPaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void registerPaymentViewCallback(KlarnaPaymentViewCallback callback) {
        callbacks.add(callback);
    }

    public void initialize(String clientToken, String returnUrl) {
        this.clientToken = clientToken;
    }

    public void load(String sessionData) {
        for (KlarnaPaymentViewCallback callback : new ArrayList<>(callbacks)) {
            callback.onPaymentLoaded(this, clientToken != null);
        }
    }

    public void authorize(boolean autoFinalize, String sessionData) {
        for (KlarnaPaymentViewCallback callback : new ArrayList<>(callbacks)) {
            callback.onAuthorizationResult(this, false, null, false);
        }
    }

    public void finalize(String sessionData) {
        for (KlarnaPaymentViewCallback callback : new ArrayList<>(callbacks)) {
            callback.onFinalized(this);
        }
    }
}
