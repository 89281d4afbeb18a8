/*
 * Declares two state queries: whether an item is expanded and whether it is selected.
 */
package com.jd.vallario.ui.storelocator.storedetails;

public interface StoreDetailsViewListener {
    boolean isExpanded();

    boolean isSelected();
}
