package product;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.media.ImageProperties;
import app.model.media.ImageResource;
import app.model.media.ResizingService2;

/**
 * A product size the customer wants to keep on a wishlist, with its price and image.
 */
public class WishItem {

    private final String sku;
    private final String name;
    private final String size;
    private final String currency;
    private final String price;
    private final String imageJson;
    private final String category;
    private final String brand;
    private ImageResource image;

    public WishItem(String sku, String name, String size, String currency, String price, String imageJson, String category, String brand) {
        this.sku = sku;
        this.name = name;
        this.size = size;
        this.currency = currency;
        this.price = price;
        this.imageJson = imageJson;
        this.category = category;
        this.brand = brand;
        // a caller with only the image's address (the product's image URL, not the catalogue's
        // JSON) hands that in: the item keeps it as its image
        if (imageJson != null && !imageJson.trim().startsWith("{")) {
            this.image = imageAt(imageJson);
        }
    }

    /**
     * An image known only by its address, with each field that the wish list stores set (its size
     * unknown, so empty).
     */
    private static ImageResource imageAt(String url) {
        ImageProperties size = new ImageProperties();
        size.setWidth("");
        size.setHeight("");
        ResizingService2 resizing = new ResizingService2();
        resizing.setHref(url);
        resizing.setOriginalURL(url);
        resizing.setProperties(size);
        ImageResource image = new ImageResource();
        image.setId(url);
        image.setOriginalURL(url);
        image.setResizingService(resizing);
        return image;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The product image as the catalogue gives it, a JSON object.
     */
    public JSONObject getImageJson() throws JSONException {
        return new JSONObject(imageJson);
    }

    public ImageResource getImage() {
        return image;
    }

    public void setImage(ImageResource image) {
        this.image = image;
    }
}
