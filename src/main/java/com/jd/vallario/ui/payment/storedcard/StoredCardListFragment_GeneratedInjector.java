/*
 * Entry point through which the Hilt component sets the fields of a StoredCardListFragment.
 */
package com.jd.vallario.ui.payment.storedcard;

public interface StoredCardListFragment_GeneratedInjector {
    void injectStoredCardListFragment(StoredCardListFragment storedCardListFragment);
}
