package mainmenu;

/**
 * Implemented by the activity that hosts the bottom navigation, so that a menu can switch tabs.
 */
public interface NavigationCallback {

    void selectBottomNavItem(int itemId);
}
