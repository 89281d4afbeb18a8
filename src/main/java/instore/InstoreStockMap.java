package instore;

import java.util.LinkedHashMap;

/**
 * In-store stock of a product, one entry a size keyed by its SKU, in the order of the reply.
 */
public class InstoreStockMap extends LinkedHashMap<String, StoreStockEntry> {
}
