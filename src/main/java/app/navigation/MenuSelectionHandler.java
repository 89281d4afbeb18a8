/*
 * Handles a tap on a row of the More menu. Navigable items are dispatched by their numeric type to
 * Navigator, to GetTheLookActivity or to the MenuView's home and info pages, and the selection is
 * then tracked. Non-navigable items act as group headers: a tap collapses the header if it is
 * open, or otherwise collapses another open group and expands this one. The view is scrolled using
 * the positions that MoreMenuItemManager returns. The handler reads and changes shared state in
 * the MoreMenuItemManager, so indices are looked up again after each collapse or expand.
 */
package app.navigation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;
import com.jd.vallario.ui.getthelook.GetTheLookActivity;
import com.vallario.domain.repositories.CustomerRepository;
import com.size.R;

import mainmenu.MenuView;
import mainmenu.NavigationCallback;
import menumodel.MenuItemInfo;

public class MenuSelectionHandler {
    private final MoreMenuItemManager menuModel;
    private final MenuView menuView;
    private final AppCompatActivity activity;
    private final NavigationCallback navigationCallback;
    private final CustomerRepository customerRepository;

    /**
     * The activity must implement NavigationCallback, or the cast throws ClassCastException here
     * during construction.
     */
    public MenuSelectionHandler(AppCompatActivity activity, MenuView menuView,
                                MoreMenuItemManager menuModel, CustomerRepository customerRepository) {
        this.navigationCallback = (NavigationCallback) activity;
        this.activity = activity;
        this.menuView = menuView;
        this.menuModel = menuModel;
        this.customerRepository = customerRepository;
    }

    /**
     * position indexes the manager's current list of visible items.
     */
    public void onItemSelected(int position) {

        MenuItemInfo menuItemInfo = menuModel.getItem(position);
        Navigator navigator = Navigator.getInstance();

        if (menuItemInfo.isNavigable()) {

            // Type 4 switches on the target string: "home" selects the bottom home tab when a
            // callback exists, "accountmanager" goes through openMenuItem, and anything else is
            // sent to navigateTo as a CUSTOM action.
            if (menuItemInfo.getType() == 4) {

                String url = menuItemInfo.getTarget();

                switch (url) {
                    case "home":

                        NavigationCallback callback = navigationCallback;
                        if (callback != null) {
                            callback.selectBottomNavItem(R.id.menu_home);
                        } else {
                            navigator.openMenuItem(activity, position, menuItemInfo, navigationCallback, menuModel);
                        }
                        break;
                    case "accountmanager":
                        navigator.openMenuItem(activity, position, menuItemInfo, navigationCallback, menuModel);
                        break;
                    default:
                        navigator.navigateTo(activity, "CUSTOM", menuItemInfo.getTarget(), null, true, navigationCallback, null, null, customerRepository);

                }


            } else if (menuItemInfo.getType() == 2) {

                // The target is passed as the category id in the second argument together with the
                // item's filters.
                String categoryID = menuItemInfo.getTarget();
                navigator.openProductList(activity, categoryID, null, menuItemInfo.getFilters(), null, false, null, false, true, null, customerRepository);

            } else if (menuItemInfo.getType() == 7) {

                // Search terms go in the fifth argument.
                String searchTerm = menuItemInfo.getTarget();
                navigator.openProductList(activity, null, null, menuItemInfo.getFilters(), searchTerm, false, null, false, true, null, customerRepository);

            } else if (menuItemInfo.getType() == 0) {

                // Type 0 also passes its target in the fifth argument, the same slot as a search
                // term.
                String fredHopperUrl = menuItemInfo.getTarget();
                navigator.openProductList(activity, null, null, menuItemInfo.getFilters(), fredHopperUrl, false, null, false, true, null, customerRepository);

            } else if (menuItemInfo.getType() == 9 || menuItemInfo.getType() == 8) {

                // Only the key for the matching type is written: 8 is an inspiration id and 9 is a
                // collection id.
                Bundle bundle = new Bundle();
                if (menuItemInfo.getType() == 8) {
                    bundle.putString("inspirationID", menuItemInfo.getTarget());
                } else {
                    bundle.putString("inspirationCollectionID", menuItemInfo.getTarget());
                }

                Intent intent = new Intent(activity, GetTheLookActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);

            } else if (menuItemInfo.getType() == 3) {

                // The item is collapsed before the home page is shown, and the scroll uses indexOf
                // because the collapse can move the item. Types 3 and 13 need non-null filters,
                // because toString is called on them.
                menuModel.collapse(position);
                menuView.scrollToItem(menuModel.indexOf(menuItemInfo), -1, MoreMenuItemManager.ItemListener.NONE);

                String serviceCommand = menuItemInfo.getTarget();
                menuView.showHomePage(serviceCommand, menuItemInfo.getFilters().toString(), menuItemInfo.getType());

            } else if (menuItemInfo.getType() == 13) {

                String serviceCommand = menuItemInfo.getTarget();
                menuView.showHomePage(serviceCommand, menuItemInfo.getFilters().toString(), menuItemInfo.getType());
            } else if (menuItemInfo.getType() == 14) {

                String serviceCommand = menuItemInfo.getTarget();
                // Type 14 shows an info page for the target, with the second argument set to true.
                menuView.showInfoPage(serviceCommand, true);

            } else if (menuItemInfo.getType() == 6) {

                String productSKU = menuItemInfo.getTarget();
                navigator.navigateTo(activity, "PRODUCT", productSKU, null, true, navigationCallback, null, null, customerRepository);

            } else if (menuItemInfo.getType() != 5) {
                navigator.openMenuItem(activity, position, menuItemInfo, navigationCallback, menuModel);
            }

            // Selecting home resets the menu state
            if (menuItemInfo.getTarget().equalsIgnoreCase("home")) {
                menuModel.reset();
                menuView.scrollToItem(menuModel.indexOf(menuItemInfo), -1, MoreMenuItemManager.ItemListener.NONE);
            }

            // The label is the target, plus " + " and the filters when there are any. For example,
            // target "shoes" with filters {"size":"9"} gives "shoes + {"size":"9"}".
            String label = menuItemInfo.getTarget();

            if (menuItemInfo.getFilters() != null) {
                label += " + " + menuItemInfo.getFilters().toString();
            }

            AnalyticsTracker tracker = AnalyticsTracker.getInstance();
            tracker.trackClick(AnalyticsEvents.ClickSource.MENU, menuItemInfo.getTitle() + " - " + menuItemInfo.getTarget());

            tracker.trackMenuSelection(menuItemInfo.getTitle(), label);

        } else {
            // collapse and expand return two ints, which are passed to scrollToItem as its first
            // two arguments.
            int[] positions;
            if (menuItemInfo.isExpanded()) {
                positions = menuModel.collapse(menuModel.indexOf(menuItemInfo));
                menuView.scrollToItem(positions[0], positions[1], MoreMenuItemManager.ItemListener.COLLAPSE);

            } else {
                // Find any menu items that are expanded and collapse them.
                int collapseIndex = menuModel.findExpandedIndex(menuModel.indexOf(menuItemInfo));
                // Another group is collapsed only when findExpandedIndex returns a positive index.
                if (collapseIndex > 0) {
                    positions = menuModel.collapse(collapseIndex);
                    menuView.scrollToItem(positions[0], positions[1], MoreMenuItemManager.ItemListener.COLLAPSE);
                }

                // Expand it.
                positions = menuModel.expand(menuModel.indexOf(menuItemInfo));
                menuView.scrollToItem(positions[0], positions[1], MoreMenuItemManager.ItemListener.EXPAND);
            }

            // An empty string is reported when the header has no filters, whether the tap expanded
            // or collapsed it.
            String value = "";
            if (menuItemInfo.getFilters() != null) {
                value = menuItemInfo.getFilters().toString();
            }
            menuView.onFiltersSelected(menuItemInfo.getTitle(), value);

            // Track the expansion of the menu item
            AnalyticsTracker.getInstance().trackMenuExpanded(menuItemInfo.getTitle());

        }
    }
}
