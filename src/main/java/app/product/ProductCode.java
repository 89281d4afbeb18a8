package app.product;

import com.google.gson.annotations.SerializedName;

/**
 * What the barcode service knows of a shelf or ticket barcode: the product's PLU, or a product barcode to look up.
 */
public class ProductCode {
    @SerializedName("plu")
    private String plu;
    @SerializedName("barcode")
    private String barcode;

    public String getPlu() {
        return plu;
    }

    public String getBarcode() {
        return barcode;
    }
}
