package app.recommendations;

import java.util.Objects;

/**
 * A recommended product as a product row shows it: its id, name, price, sale price and image. Two
 * items are the same product when their ids are.
 */
public class ProductItem {

    private final String productId;
    private final String name;
    private final double price;
    private final double salePrice;
    private final String imageUrl;

    public ProductItem(String productId, String name, double price, double salePrice, String imageUrl) {
        this.productId = productId;
        this.name = name;
        this.price = price;
        this.salePrice = salePrice;
        this.imageUrl = imageUrl;
    }

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProductItem && Objects.equals(productId, ((ProductItem) o).productId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(productId);
    }
}
