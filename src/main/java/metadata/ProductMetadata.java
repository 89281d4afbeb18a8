package metadata;

/**
 * What the analytics of a product event carry about the product: its category and brand, the day
 * and where the product was opened from.
 */
public class ProductMetadata {

    private final String categoryId;
    private final String brandId;
    private final String date;
    private final String source;

    private ProductMetadata(String categoryId, String brandId, String date, String source) {
        this.categoryId = categoryId;
        this.brandId = brandId;
        this.date = date;
        this.source = source;
    }

    public static ProductMetadata build(String categoryId, String brandId, String date, String source) {
        return new ProductMetadata(categoryId, brandId, date, source);
    }

    @Override
    public String toString() {
        return "category=" + categoryId + ", brand=" + brandId + ", date=" + date + ", source=" + source;
    }
}
