/*
 * Gson reads both a size and a colour variation into this one shape: name is set for a size,
 * colour and image for a variation, and plu comes from "plu" or "SKU". The nested Option carries
 * the size's own SKU, stock status and fulfilment, and five getters (getOption, getStockInfo,
 * getDetails, getSkuInfo and getVariant) return that same object.
 */
package product;

import com.google.gson.annotations.SerializedName;

import app.model.media.ImageResource;
import fulfilment.Fulfilment;

/**
 * A size of a product with the SKU, stock and delivery that go with it; or, in a product's
 * variations, another colour of the same style with its own plu and image.
 */
public class ProductVariant {

    @SerializedName("name")
    private String name;
    @SerializedName("product")
    private Option option;
    /**
     * An entry keyed by "SKU" also lands in plu, so plu may hold a SKU.
     */
    @SerializedName(value = "plu", alternate = {"SKU"})
    private String plu;
    @SerializedName("colour")
    private String colour;
    @SerializedName("mainImage")
    private ImageResource image;

    public String getName() {
        return name;
    }

    public String getSize() {
        return name;
    }

    public String getSizeLabel() {
        // The size name when there is one, otherwise the colour, so a colour variation without a
        // name is labelled by its colour; null when both are absent.
        return name != null ? name : colour;
    }

    public String getPlu() {
        return plu;
    }

    public String getColour() {
        return colour;
    }

    public ImageResource getImage() {
        return image;
    }

    public Option getOption() {
        return option;
    }

    public Option getStockInfo() {
        return option;
    }

    public Option getDetails() {
        return option;
    }

    public Option getSkuInfo() {
        return option;
    }

    public Option getVariant() {
        return option;
    }

    /**
     * Null on the variant when the JSON has no "product" object.
     */
    public static class Option {
        @SerializedName(value = "SKU", alternate = {"sku"})
        private String sku;
        @SerializedName("stockStatus")
        private String stockStatus;
        @SerializedName("fulfilment")
        private Fulfilment fulfilment;

        public String getSku() {
            return sku;
        }

        public String getStockStatus() {
            return stockStatus;
        }

        public Fulfilment getFulfilment() {
            return fulfilment;
        }
    }
}
