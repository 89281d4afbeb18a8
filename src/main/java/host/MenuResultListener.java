package host;

import app.navigation.MoreMenuItemManager;

/**
 * Results that come back to the screen from the menu: a scan, and a menu target to open on the home
 * tab.
 */
public interface MenuResultListener {
    void ignoreScanResult(int requestCode, int resultCode, MoreMenuItemManager.ItemListener listener);

    void showHomePage(String target, String title, int tabCount);
}
