package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.resizeimage.ResizingService;

/**
 * Holds one product suggestion parsed by Gson: name, SKU, localised prices and a thumbnail whose
 * resizingService object sits under the thumbnail key.
 */
public class SearchProduct {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("localisedPrice")
    private LocalisedPrice localisedPrice;
    @Expose
    @SerializedName("name")
    private String name;
    /**
     * Read from the upper-case SKU key and returned by getSku.
     */
    @Expose
    @SerializedName("SKU")
    private String sKU;
    @Expose
    @SerializedName("thumbnail")
    private Thumbnail thumbnail;

    public LocalisedPrice getLocalisedPrice() {
        return localisedPrice;
    }

    public String getName() {
        return name;
    }

    public String getSku() {
        return sKU;
    }

    public Thumbnail getThumbnail() {
        return thumbnail;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing SearchProduct.
     */
    public class Thumbnail {
        @Expose
        @SerializedName("resizingService")
        private ResizingService resizingService;
    }
}
