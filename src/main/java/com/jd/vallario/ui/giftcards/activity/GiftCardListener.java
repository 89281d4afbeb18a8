/*
 * Callback both gift card activities implement so their screens can show a message.
 */
package com.jd.vallario.ui.giftcards.activity;

public interface GiftCardListener {
    void showMessage(String message, boolean isInfo);
}
