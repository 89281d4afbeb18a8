/*
 * Entry point through which the Hilt component sets the fields of a CheckStoreStockActivity.
 */
package com.jd.vallario.ui.pickfromstore;

public interface CheckStoreStockActivity_GeneratedInjector {
    void injectCheckStoreStockActivity(CheckStoreStockActivity checkStoreStockActivity);
}
