/*
 * Keeps one lazily created registry of Identifiable items. register appends without checking
 * duplicates, and findById returns the first item whose id equals the given one, or null; each
 * item's id must be non-null.
 */
package app.util;

import app.config.Identifiable;

import java.util.ArrayList;
import java.util.List;

public class ItemRegistry {

    private static ItemRegistry instance;
    private List<Identifiable> items = new ArrayList<>();

    private ItemRegistry() {

    }
    public static ItemRegistry getInstance() {
        if (instance == null) {
            instance = new ItemRegistry();
        }
        return instance;
    }

    public Identifiable findById (String id) {
        for (Identifiable item : items) {
            if (item.getId().equals(id)) {
                return item;
            }
        }
        return null;
    }

    public void register (Identifiable identifiable) {
        items.add(identifiable);
    }
}
