/*
 * Declares what the customer account presenter can ask of its screen: show or hide cards, fill the
 * name, email, addresses and expiry text, report auth and onKlarnaResult outcomes, open dialogs
 * and finish. Most calls only push state to the screen. Two calls return strings instead, and
 * getContext exposes the screen's context.
 */
package com.jd.vallario.ui.account.customer;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

import java.text.DateFormat;
import java.util.Date;

import app.model2.KlarnaInStoreToken;

public interface CustomerAccountContract$View extends BaseView<CustomerAccountContract$Presenter> {
    void onAuthFailed();

    void refreshKlarnaInstoreCard();

    void hideKlarnaInstoreCard();

    void setKlarnaInstoreRegistered(boolean registered);

    void openKlarnaInstoreWelcome();

    void onAuthSuccess();

    void setName(String name);

    void setEmail(String email);

    void setAddresses(String billingAddress, String deliveryAddress);

    void setAddressCardExpanded(boolean expanded);

    void setJdxCardVisible(boolean visible);

    void setExpiryDate(String expiryDate);

    void loadCardImage(String imageUrl, boolean enrolled);

    void setExpiryDateVisible(boolean visible);

    void setDetailsCardVisible(boolean visible);

    void showWishlistsCard(boolean visible);

    void setPaymentCardVisible(boolean visible);

    void showMyReturns(String url);

    void setRetryLayoutVisible(boolean visible);

    void showError(String message);

    void showLoading(boolean visible);

    void onKlarnaResult(KlarnaInStoreToken token);

    void showKlarnaErrorDialog();

    void showBiometricsGuide();

    /**
     * Returns text instead of drawing it, so the caller gets resource-based strings built by the
     * view.
     */
    String formatExpiryDate(Date date, DateFormat dateFormat);

    String getLocalizedName(int messageResId);

    void initViews();

    void showConnectedCard(boolean visible);

    void onIdle();

    void onReset();

    void finish();

    Context getContext();
}
