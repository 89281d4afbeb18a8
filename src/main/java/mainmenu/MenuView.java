package mainmenu;

import app.navigation.MoreMenuItemManager;

/**
 * The screen that shows a menu: it redraws the rows that a selection changed and opens the pages
 * that menu items lead to.
 */
public interface MenuView {

    void showInfoPage(String target, boolean isSlug);

    void showHomePage(String target, String filters, int type);

    void scrollToItem(int index, int position, MoreMenuItemManager.ItemListener listener);

    void onFiltersSelected(String target, String filter);
}
