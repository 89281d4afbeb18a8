package menumodel;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import app.config.MenuItem2;
import app.config.MenuNavigation;

import java.util.List;

/**
 * One row of a menu built from the app configuration: an item that opens a target, or a group
 * that expands into its children.
 */
public class MenuItemInfo {
    private final MenuItem2 item;
    private final int level;
    private boolean expanded;

    public MenuItemInfo(MenuItem2 item, int level) {
        this.item = item;
        this.level = level;
    }

    public MenuItem2 getItem() {
        return item;
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return item.getName();
    }

    /**
     * An item with children is a group; any other item opens its navigation target.
     */
    public boolean isNavigable() {
        return item.getChildren() == null || item.getChildren().isEmpty();
    }

    public int getType() {
        return item.getNavigation() != null ? item.getNavigation().getType() : 5;
    }

    public String getTarget() {
        return item.getNavigation() != null ? item.getNavigation().getTarget() : "";
    }

    public List<ProductFilter> getFilters() {
        MenuNavigation navigation = item.getNavigation();
        return navigation != null ? navigation.getProductFilters() : null;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
