package app.navigation;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.jd.vallario.ui.webview.WebViewFragment;

import app.config.MenuItem2;
import menumodel.MenuItemInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a menu built from the configured item trees. The top level shows first; expanding a
 * group inserts its children below it, and collapsing removes them again. The row list is live,
 * so an adapter over getMenu() sees each change.
 */
public class MoreMenuItemManager {

    /**
     * What a redraw of rows did.
     */
    public enum ItemListener {
        NONE, COLLAPSE, EXPAND
    }

    private final List<MenuItem2> items;
    private final List<MenuItemInfo> menu = new ArrayList<>();
    private Parcelable listState;

    public MoreMenuItemManager(List<MenuItem2> items) {
        this.items = items != null ? items : new ArrayList<>();
        reset();
    }

    public List<MenuItemInfo> getMenu() {
        return menu;
    }

    public List<MenuItemInfo> getMenuItems() {
        return menu;
    }

    public MenuItemInfo getItem(int position) {
        return menu.get(position);
    }

    /**
     * The screen of the row's page: an info page (type 14), else a web page.
     */
    public Fragment getFragment(int position) {
        return getItem(position).getType() == 14 ? new InfoPageFragment() : new WebViewFragment();
    }

    public int indexOf(MenuItemInfo item) {
        return menu.indexOf(item);
    }

    /**
     * Back to the top level with every group collapsed.
     */
    public void reset() {
        menu.clear();
        for (MenuItem2 item : items) {
            menu.add(new MenuItemInfo(item, 0));
        }
    }

    /**
     * Inserts the children of the group at index; returns the first inserted row and their count.
     */
    public int[] expand(int index) {
        MenuItemInfo group = menu.get(index);
        List<MenuItemInfo> children = new ArrayList<>();
        if (group.getItem().getChildren() != null) {
            for (MenuItem2 child : group.getItem().getChildren()) {
                children.add(new MenuItemInfo(child, group.getLevel() + 1));
            }
        }
        menu.addAll(index + 1, children);
        group.setExpanded(true);
        return new int[]{index + 1, children.size()};
    }

    /**
     * Removes every row nested below the group at index; returns the first removed row and their
     * count.
     */
    public int[] collapse(int index) {
        MenuItemInfo group = menu.get(index);
        int count = 0;
        while (index + 1 < menu.size() && menu.get(index + 1).getLevel() > group.getLevel()) {
            menu.remove(index + 1);
            count++;
        }
        group.setExpanded(false);
        return new int[]{index + 1, count};
    }

    /**
     * The index of another expanded group on the level of the row at index, or -1.
     */
    public int findExpandedIndex(int index) {
        int level = menu.get(index).getLevel();
        for (int i = 0; i < menu.size(); i++) {
            if (i != index && menu.get(i).isExpanded() && menu.get(i).getLevel() == level) return i;
        }
        return -1;
    }

    public void saveListState(Parcelable listState) {
        this.listState = listState;
    }

    public Parcelable getListState() {
        return listState;
    }
}
