/*
 * Callback contract: one method takes three strings, the other takes a string, an int and two
 * strings.
 */
package com.jd.vallario.ui.payment;

public interface PaymentListener {
    void onPaymentResult(String str, String str2, String str3);

    void onPaymentStatusChanged(String str, int i, String str2, String str3);
}
