/*
 * Gson fills the fields from the shop API's JSON, while the wishlist constructor sets only SKU,
 * name, size, price and image and leaves the rest null. Many getters are aliases over one field
 * (getId, getCode, getProductId and getProductCode; getName, getTitle and getProductName), so
 * callers written against different shapes read the same data. Most list getters give an empty
 * list in place of null, but getOptionGroups, getRawAttributes, getImageUrls and getAttributes may
 * return null. Sale state has no flag of its own: it follows from previousPrice alone. attributes
 * is transient and stays null until a caller parses rawAttributes and calls setAttributes.
 */
package product;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.giftcard.Money2;
import app.model.media.ImageResource;

/**
 * A product of the catalogue as the shop API gives it (listings and the product detail), and the
 * product of a wishlist entry (a size SKU with its name, size, price and image). The plu is the
 * product's code; the SKU is the product's or, for a size, the size's.
 */
public class Product2 {

    /**
     * Read from "plu", or from "ID" or "id"; Gson accepts the alternate names on reading only and
     * always writes "plu".
     */
    @SerializedName(value = "plu", alternate = {"ID", "id"})
    private String plu;
    /**
     * Either "SKU" or "sku" is read here; for a size entry this is the size's SKU rather than the
     * product's.
     */
    @SerializedName(value = "SKU", alternate = {"sku"})
    private String sku;
    @SerializedName("name")
    private String name;
    @SerializedName("size")
    private String size;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("brand")
    private String brand;
    @SerializedName("colour")
    private String colour;
    /**
     * The JSON key is "style", not "styleCode".
     */
    @SerializedName("style")
    private String styleCode;
    @SerializedName("type")
    private String type;
    @SerializedName("sizeType")
    private String sizeType;
    @SerializedName("stockStatus")
    private String stockStatus;
    @SerializedName("description")
    private String description;
    @SerializedName("source")
    private String source;
    @SerializedName("locale")
    private String locale;
    @SerializedName("price")
    private Money2 price;
    @SerializedName("previousPrice")
    private Money2 previousPrice;
    @SerializedName("memberPrice")
    private Money2 memberPrice;
    /**
     * When present, priceRange takes over from price in getPriceFrom and getPriceTo.
     */
    @SerializedName("priceRange")
    private PriceRange priceRange;
    @SerializedName("priceType")
    private String priceType;
    @SerializedName("priceLabel")
    private String priceLabel;
    @SerializedName("rating")
    private Rating rating;
    @SerializedName("isBrandConnected")
    private boolean brandConnected;
    @SerializedName("hasSpinSet")
    private boolean spinSet;
    @SerializedName("videoURL")
    private String videoUrl;
    @SerializedName("mainImage")
    private ImageResource image;
    @SerializedName("images")
    private List<ImageResource> images;
    @SerializedName("categories")
    private List<String> categories;
    @SerializedName("exclusions")
    private List<String> exclusions;
    @SerializedName("promotions")
    private List<OptionValue> promotions;
    @SerializedName("sortedOptions")
    private List<ProductVariant> options;
    @SerializedName("variations")
    private List<ProductVariant> variations;
    @SerializedName("customisationSets")
    private List<OptionGroup> optionGroups;
    /**
     * Kept as raw JSON elements because their typed form is built outside this class and stored in
     * attributes.
     */
    @SerializedName("attributes")
    private List<JsonElement> rawAttributes;
    /**
     * The typed texts read from rawAttributes (DELIVERY, RETURNS ...).
     */
    private transient List<ProductAttribute> attributes;

    /**
     * Gson uses this no-argument constructor, so fields the JSON lacks stay null or false.
     */
    public Product2() {
    }

    /**
     * A wishlist entry: one size of a product at a price.
     */
    public Product2(String sku, String name, String size, Money2 price, ImageResource image) {
        this.sku = sku;
        this.name = name;
        this.size = size;
        this.price = price;
        this.image = image;
    }

    /**
     * Falls back to the SKU when there is no plu, so an entry made by the wishlist constructor
     * still has an id.
     */
    public String getId() {
        return plu != null ? plu : sku;
    }

    public String getPlu() {
        return plu;
    }

    /**
     * getCode, getProductId and getProductCode each return getId's plu-or-SKU value.
     */
    public String getCode() {
        return getId();
    }

    public String getProductId() {
        return getId();
    }

    public String getProductCode() {
        return getId();
    }

    public String getSku() {
        return sku;
    }

    public String getVariantId() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getProductName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The quantity of a wishlist entry.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSize() {
        return size;
    }

    public String getBrand() {
        return brand;
    }

    public String getBrandName() {
        return brand;
    }

    public String getBrandId() {
        return brand;
    }

    /**
     * Wraps the raw colour in a new Colour on every call, even when it is null, so the result is
     * never null though its name can be.
     */
    public Colour getColour() {
        return new Colour(colour);
    }

    public String getColourCode() {
        return colour;
    }

    public String getStyleCode() {
        return styleCode;
    }

    public String getType() {
        return type;
    }

    public String getProductType() {
        return type;
    }

    public String getSizeType() {
        return sizeType;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getDescription() {
        return description;
    }

    public String getSource() {
        return source;
    }

    public String getLocale() {
        return locale;
    }

    public Money2 getPrice() {
        return price;
    }

    public Money2 getSellingPrice() {
        return price;
    }

    public Money2 getWasPrice() {
        return previousPrice;
    }

    public Money2 getMemberPrice() {
        return memberPrice;
    }

    /**
     * On sale exactly when a was price is held.
     */
    public boolean isOnSale() {
        return previousPrice != null;
    }

    /**
     * A product is on sale while it has a was price; clearing the flag drops the was price.
     */
    public void setOnSale(boolean onSale) {
        // Passing true changes nothing; only setWasPrice can put a product on sale.
        if (!onSale) previousPrice = null;
    }

    /**
     * The reduced price, which the product then sells at.
     */
    public void setSalePrice(Money2 salePrice) {
        // Overwrites price itself, so getPrice, getSellingPrice and getPriceInfo's current price
        // all change; the former price survives only if setWasPrice stores it.
        price = salePrice;
    }

    public void setWasPrice(Money2 wasPrice) {
        previousPrice = wasPrice;
    }

    /**
     * With a priceRange of 10.00 to 20.00 this gives 10.00 and getPriceTo 20.00; with none, both
     * return the same price object, which PriceHelper.resolvePrice then prints as one amount.
     */
    public Money2 getPriceFrom() {
        return priceRange != null ? priceRange.lowest : price;
    }

    public Money2 getPriceTo() {
        return priceRange != null ? priceRange.highest : price;
    }

    public String getPriceType() {
        return priceType;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    /**
     * The original side is previousPrice, null when the product is not reduced.
     */
    public PriceInfo getPriceInfo() {
        return new PriceInfo(price, previousPrice);
    }

    /**
     * The member price, against the price it replaces.
     */
    public PriceInfo getSecondaryPriceInfo() {
        // Null when there is no member price; otherwise current is the member price and original
        // the regular price.
        return memberPrice != null ? new PriceInfo(memberPrice, price) : null;
    }

    public Rating getRating() {
        return rating;
    }

    public Rating getRatings() {
        return rating;
    }

    public boolean isBrandConnected() {
        return brandConnected;
    }

    /**
     * Brand-connected products are sold to the brand's members only.
     */
    public boolean isRestricted() {
        return brandConnected;
    }

    /**
     * Whether the product has images to turn it round in the 360 view.
     */
    public boolean hasSpinSet() {
        return spinSet;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns the main image resource, the same object as getImages.
     */
    public ImageResource getImageURL() {
        return image;
    }

    /**
     * The main image, as the listing shows it.
     */
    public ImageResource getImages() {
        return image;
    }

    /**
     * Prefers the resizing service's href over the original URL; returns null when there is no
     * main image.
     */
    public String getImageUrl() {
        if (image == null) {
            return null;
        }
        return image.getResizingService() != null ? image.getResizingService().getHref() : image.getOriginalURL();
    }

    public List<ImageResource> getImageUrls() {
        return images;
    }

    public List<ImageResource> getMediaInfo() {
        // Falls back from the images list to a one-element list of the main image, then to an
        // empty list; an images list that is present but empty is returned as it is, not replaced
        // by the main image.
        return images != null ? images : image != null ? Collections.singletonList(image) : Collections.emptyList();
    }

    /**
     * The product's own details: brand, code, media.
     */
    public Product2 getMeta() {
        // getMeta, getDetails and getMedia each return this object, so callers that expect nested
        // parts read the same fields.
        return this;
    }

    public Product2 getDetails() {
        return this;
    }

    public Product2 getMedia() {
        return this;
    }

    public String getFallbackUrl() {
        // Always the original URL, skipping the resizing service that getImageUrl prefers.
        return image != null ? image.getOriginalURL() : null;
    }

    public Variant getVariant() {
        // Each call makes a new inner Variant that reads colour and styleCode from this product at
        // the time of reading.
        return new Variant();
    }

    /**
     * Builds a fresh list on every call, one CategoryRef per path in the order given; empty when
     * there are no categories.
     */
    public List<CategoryRef> getCategories() {
        List<CategoryRef> refs = new ArrayList<>();
        if (categories != null) {
            for (String path : categories) {
                refs.add(new CategoryRef(path));
            }
        }
        return refs;
    }

    /**
     * The deepest category, the last one of the list.
     */
    public CategoryRef getCategory() {
        List<CategoryRef> refs = getCategories();
        // For paths ["men", "men/footwear"] this gives "men/footwear"; with no categories it gives
        // a CategoryRef with a null path, so getCategoryId returns null instead of failing.
        return refs.isEmpty() ? new CategoryRef(null) : refs.get(refs.size() - 1);
    }

    public String getCategoryId() {
        return getCategory().getId();
    }

    public List<String> getExclusions() {
        // The empty list given when there are no exclusions cannot be added to.
        return exclusions != null ? exclusions : Collections.emptyList();
    }

    public List<OptionValue> getPromotions() {
        return promotions != null ? promotions : Collections.emptyList();
    }

    /**
     * The sizes, each with its own SKU and stock.
     */
    public List<ProductVariant> getOptions() {
        // A new, mutable empty list when absent; adding to it does not change the product.
        return options != null ? options : new ArrayList<>();
    }

    public List<ProductVariant> getVariants() {
        return getOptions();
    }

    /**
     * The other colours of the same style.
     */
    public List<ProductVariant> getVariations() {
        return variations != null ? variations : new ArrayList<>();
    }

    /**
     * Returns the field as read, null when absent; getCustomisationGroups gives an empty list
     * instead.
     */
    public List<OptionGroup> getOptionGroups() {
        return optionGroups;
    }

    public List<OptionGroup> getCustomisationGroups() {
        return optionGroups != null ? optionGroups : new ArrayList<>();
    }

    public List<JsonElement> getRawAttributes() {
        return rawAttributes;
    }

    /**
     * Null until setAttributes is called, because Gson skips this transient field.
     */
    public List<ProductAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<ProductAttribute> attributes) {
        this.attributes = attributes;
    }

    /**
     * Only getPriceFrom and getPriceTo read these; either end is null when the JSON omits it.
     */
    public static class PriceRange {
        @SerializedName("lowestPrice")
        private Money2 lowest;
        @SerializedName("highestPrice")
        private Money2 highest;
    }

    public static class Rating {
        /**
         * The JSON "roundedValue" lands here; getValue and getAverage both return it, null when
         * absent.
         */
        @SerializedName("roundedValue")
        private Double value;

        public Double getValue() {
            return value;
        }

        public Double getAverage() {
            return value;
        }
    }

    /**
     * A current price against the original one (null when it is not reduced).
     */
    public static class PriceInfo {
        private final Money2 current;
        private final Money2 original;

        /**
         * Package-private, so only getPriceInfo and getSecondaryPriceInfo build these.
         */
        PriceInfo(Money2 current, Money2 original) {
            this.current = current;
            this.original = original;
        }

        public Money2 getCurrentPrice() {
            return current;
        }

        public Money2 getOriginalPrice() {
            return original;
        }
    }

    /**
     * Made only by getColour; its name and code are the same raw colour string.
     */
    public static class Colour {
        private final String name;

        Colour(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Not static, so each instance is bound to its Product2 and reads that product's fields.
     */
    public class Variant {
        public String getColour() {
            return colour;
        }

        public String getStyleCode() {
            return styleCode;
        }
    }
}
