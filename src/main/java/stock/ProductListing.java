package stock;

/**
 * The stock of a product in one store (GET /stores/{store}/products/{sku}/storeavailability/{storeId}); its callers
 * hand it on without reading it.
 */
public class ProductListing {
}
