package instore;

import java.util.HashMap;

/**
 * In-store stock of a product, keyed by store id.
 */
public class InstoreStockMap extends HashMap<String, StoreStockEntry> {
}
