/*
 * Callback pair: one passes a store id on change, the other a store code on selection.
 */
package com.jd.vallario.ui.instoremode.storehome;

public interface InstoreHomeListener {
    void onStoreChanged(String storeId);

    void onStoreSelected(String storeCode);
}
