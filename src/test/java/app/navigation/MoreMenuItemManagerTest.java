/*
 * Builds MoreMenuItemManager from a three-entry nav parsed by Gson and checks how groups open and
 * close inside the flat list the manager keeps. Expanding inserts a group's children right after
 * it and collapsing removes them, each call reporting the affected range. Each test gets a fresh
 * manager from menu(), so no expanded state carries over.
 */
package app.navigation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import app.config.MenuStore;
import menumodel.MenuItemInfo;

import org.junit.Test;

/** The More and Shop menus: groups open into their children and close again, and items lead where the nav says. */
public class MoreMenuItemManagerTest {

    /**
     * Home has a navigation of its own, Men has two children and Women one; only Trainers has
     * filters.
     */
    private static final String NAV = "{\"nav\":["
            + "{\"name\":\"Home\",\"navigation\":{\"type\":4,\"target\":\"home\"}},"
            + "{\"name\":\"Men\",\"children\":["
            + "{\"name\":\"Trainers\",\"navigation\":{\"type\":2,\"target\":\"men/footwear/trainers\",\"filters\":{\"brand\":\"Nimbus\"}}},"
            + "{\"name\":\"Hoodies\",\"navigation\":{\"type\":2,\"target\":\"men/clothing/hoodies\"}}]},"
            + "{\"name\":\"Women\",\"children\":[{\"name\":\"Sale\",\"navigation\":{\"type\":7,\"target\":\"sale\"}}]}]}";

    private MoreMenuItemManager menu() {
        return new MoreMenuItemManager(new Gson().fromJson(NAV, MenuStore.class).getNav());
    }

    @Test
    public void groupsExpandAndCollapseInPlace() {
        MoreMenuItemManager menu = menu();
        assertEquals(3, menu.getMenu().size());
        MenuItemInfo men = menu.getItem(1);
        assertFalse(men.isNavigable());

        // Men sits at 1, so its two children go in from position 2: the pair is the start and the
        // count, giving Home, Men, Trainers, Hoodies, Women.
        assertArrayEquals(new int[]{2, 2}, menu.expand(1));
        assertEquals("Trainers", menu.getItem(2).getTitle());
        assertEquals(5, menu.getMenu().size());
        assertTrue(men.isExpanded());
        // Item 4 is Women, outside the open group, yet the answer is still 1, the position of Men;
        // once collapsed, no group is open and the answer is -1.
        assertEquals(1, menu.findExpandedIndex(menu.indexOf(menu.getItem(4))));

        assertArrayEquals(new int[]{2, 2}, menu.collapse(1));
        assertEquals(3, menu.getMenu().size());
        assertEquals(-1, menu.findExpandedIndex(2));

        // After the collapse, index 2 is Women; reset closes it and brings the list back to its
        // three top entries.
        menu.expand(2);
        menu.reset();
        assertEquals(3, menu.getMenu().size());
    }

    @Test
    public void itemsCarryTheirTargetAndFilters() {
        MoreMenuItemManager menu = menu();
        menu.expand(1);
        MenuItemInfo trainers = menu.getItem(2);
        assertTrue(trainers.isNavigable());
        assertEquals(2, trainers.getType());
        assertEquals("men/footwear/trainers", trainers.getTarget());
        assertEquals("brand", trainers.getFilters().get(0).getKey());
        assertEquals("Nimbus", trainers.getFilters().get(0).getValue());
        // Hoodies has no filters in the nav, and that shows as null, not as an empty list.
        assertNull(menu.getItem(3).getFilters());
    }
}
