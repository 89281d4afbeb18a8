package com.jd.vallario.ui.payment;

/**
 * A screen that holds a payment's redirect handler, to which a redirect intent is handed; null
 * until the payment has one.
 */
public interface Redirectable {
    Redirect getRedirect();
}
