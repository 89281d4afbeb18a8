/*
 * Callback with no arguments that signals a more-menu item was selected.
 */
package com.jd.vallario.ui.moremenu;

public interface MoreMenuItemsListener {
    void onMenuItemSelected();
}
