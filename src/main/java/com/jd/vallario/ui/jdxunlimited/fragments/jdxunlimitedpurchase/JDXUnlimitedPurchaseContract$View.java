/*
 * Screen callbacks that the purchase presenter drives: loading, banners and product text, the
 * underage prompt, add-to-bag state, errors, and moving to other screens.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedpurchase;

import com.jd.vallario.ui.BaseView;

import app.config.LoyaltyConfig;

public interface JDXUnlimitedPurchaseContract$View extends BaseView<JDXUnlimitedPurchaseContract$Presenter> {
    /**
     * Sets loading indicator visibility
     *
     * @param active if set to true display loading indicator
     */
    void setLoading(boolean active);

    void showProductInfo(LoyaltyConfig loyaltyConfig);

    void showBanner(LoyaltyConfig loyaltyConfig);

    void setUnderagePromptVisible(boolean visible);

    /**
     * message is a string resource id; the presenter passes 0 when no message applies.
     */
    void setAddToBagState(boolean enable, int message);

    void showEnrolledScreen();

    void showRegister();

    void showGenericError();

    void showError(int stringResId, boolean isLong);

    void refreshAfterPurchase();

    void sendBannerBroadcast();

    void showHome();

    void goBack();
}
