/*
 * Callback for status text, text-value data changes and a completion signal.
 */
package com.jd.vallario.ui.account.customer.klarnainstore;

public interface KlarnaInstoreUpdateListener {
    void onStatusChanged(String text);

    void onDataChanged(String text, String value);

    void onUpdateCompleted();
}
