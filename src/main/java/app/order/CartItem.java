/*
 * Holds one cart line as Gson parses it: product identity, prices, availability, fulfilment and
 * display data, each bound by key through @SerializedName. A line can nest further CartItem
 * objects under products, so a cart's contents can form a tree. equals and hashCode rest only on
 * the SKU. Two lines with the same SKU therefore compare equal whatever their quantity or prices,
 * which affects how lines behave in sets or as map keys.
 */
package app.order;

import app.model.media.ImageResource;
import app.giftcard.Money2;
import category.Category;
import com.vallario.domain.entities.cart.customisation.CustomisationSet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class CartItem {


    /**
     * The key "$schema" maps to a field with the same name, since Java allows $ in identifiers.
     */
    @SerializedName("$schema")
    @Expose
    private String $schema;
    /**
     * The implicit no-arg constructor sets fields like this one to null, and they stay null when
     * the JSON lacks the key.
     */
    @SerializedName("additionalProducts")
    @Expose
    private List<Object> additionalProducts = null;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("cartCount")
    @Expose
    private Integer cartCount;
    /**
     * Object-typed fields such as this one take whatever JSON shape arrives, built as generic
     * maps, lists, strings, doubles or booleans.
     */
    @SerializedName("cartProductNotification")
    @Expose
    private Object cartProductNotification;
    @SerializedName("cartProductsSubtotal")
    @Expose
    private Money2 cartProductsSubtotal;
    @SerializedName("categories")
    @Expose
    private List<Category> categories = null;

    @SerializedName("colour")
    @Expose
    private String colour;
    @SerializedName("colourDescription")
    @Expose
    private String colourDescription;
    @SerializedName("customisationSets")
    @Expose
    private List<CustomisationSet> customisationSets = null;
    @SerializedName("discretionaryDiscounts")
    @Expose
    private List<Object> discretionaryDiscounts = null;
    @SerializedName("fulfilment")
    @Expose
    private Fulfilment2 fulfilment;
    @SerializedName("fulfilmentMessage")
    @Expose
    private String fulfilmentMessage;
    @SerializedName("image")
    @Expose
    private ImageResource image;
    @SerializedName("infoPageSlug")
    @Expose
    private Object infoPageSlug;
    /**
     * Boxed Boolean flags stay null when the key is absent. The primitive boolean field further
     * down falls back to false instead.
     */
    @SerializedName("isAvailable")
    @Expose
    private Boolean isAvailable;
    @SerializedName("isDiscounted")
    @Expose
    private Boolean isDiscounted;
    @SerializedName("isNikeConnectedProduct")
    @Expose
    private boolean isNikeConnectedProduct;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("note")
    @Expose
    private Object note;
    @SerializedName("onlyForPremiumMembers")
    @Expose
    private Boolean onlyForPremiumMembers;
    @SerializedName("optionValues")
    @Expose
    private OptionValue optionValues;
    @SerializedName("parentSKU")
    @Expose
    private String parentSKU;
    @SerializedName("premiumMemberPrice")
    @Expose
    private Money2 premiumMemberPrice;
    @SerializedName("previousPrice")
    @Expose
    private Money2 previousPrice;
    @SerializedName("previousUnitPrice")
    @Expose
    private Money2 previousUnitPrice;
    @SerializedName("priceOverride")
    @Expose
    private Object priceOverride;
    /**
     * Child lines are parsed into this same type, so each child has its own SKU-based identity and
     * can nest further lines.
     */
    @SerializedName("products")
    @Expose
    private List<CartItem> products;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("salesTaxCode")
    @Expose
    private Object salesTaxCode;
    @SerializedName("resizedMainImage")
    @Expose
    private ImageResource resizedMainImage;
    /**
     * The key "SKU" fills sKU, and this field alone decides equals and hashCode.
     */
    @SerializedName("SKU")
    @Expose
    private String sKU;
    @SerializedName("status")
    @Expose
    private Object status;
    @SerializedName("stockPool")
    @Expose
    private StockPool stockPool;
    @SerializedName("subtotal")
    @Expose
    private Money2 subtotal;
    @SerializedName("totalCartProductSavings")
    @Expose
    private Money2 totalCartProductSavings;
    @SerializedName("trackingSKU")
    @Expose
    private String trackingSKU;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("unitPrice")
    @Expose
    private Money2 unitPrice;
    @SerializedName("subtotalBeforeDiscounts")
    @Expose
    private Money2 subtotalBeforeDiscounts;
    @SerializedName("unitPriceBeforeDiscounts")
    @Expose
    private Money2 unitPriceBeforeDiscounts;


    public String getBrandName() {
        return brandName;
    }

    public Object getCartProductNotification() {
        return cartProductNotification;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public List<CustomisationSet> getCustomisationSets() {
        return customisationSets;
    }

    public Fulfilment2 getFulfilment() {
        return fulfilment;
    }

    public ImageResource getImage() {
        return image;
    }

    /**
     * Can return null when the payload omitted isAvailable, so unboxing the result straight into a
     * boolean can throw NullPointerException.
     */
    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public Boolean getIsDiscounted() {
        return isDiscounted;
    }

    public String getName() {
        return name;
    }

    public Boolean getOnlyForPremiumMembers() {
        return onlyForPremiumMembers;
    }

    public OptionValue getOptionValues() {
        return optionValues;
    }

    public String getParentSKU() {
        return parentSKU;
    }

    public Money2 getPremiumMemberPrice() {
        return premiumMemberPrice;
    }

    public Money2 getPreviousPrice() {
        return previousPrice;
    }

    public Money2 getPreviousUnitPrice() {
        return previousUnitPrice;
    }

    /**
     * Returns the nested list itself, or null when the key was absent.
     */
    public List<CartItem> getProducts() {
        return products;
    }

    /**
     * Turns a missing quantity into 0, so callers can add quantities without null checks. For
     * example, lines with 2, null and 1 add up to 3.
     */
    public int getQuantity() {

        return quantity != null ? quantity : 0;
    }

    public ImageResource getResizedMainImage() {
        return resizedMainImage;
    }

    public String getSKU() {
        return sKU;
    }

    public Object getStatus() {
        return status;
    }

    public Money2 getSubtotal() {
        return subtotal;
    }

    public String getTrackingSKU() {
        return trackingSKU;
    }

    public String getType() {
        return type;
    }

    public Money2 getUnitPrice() {
        return unitPrice;
    }

    public boolean isNikeConnectedProduct() {
        return isNikeConnectedProduct;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        // Because this compares getClass, an instance of a subclass never equals a plain CartItem,
        // even with the same SKU.
        if (o == null || getClass() != o.getClass()) return false;
        CartItem cartItem = (CartItem) o;
        // Objects.equals treats two null SKUs as equal, so all lines without an SKU match one
        // another.
        return Objects.equals(sKU, cartItem.sKU);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, which keeps the two consistent.
        // Objects.hash with a null SKU gives 31, so every SKU-less line shares that hash.
        return Objects.hash(sKU);
    }
}
