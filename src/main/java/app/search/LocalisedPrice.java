package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.vallario.domain.entities.product.Price;

/**
 * Pairs a product's current and previous price, which Gson parses from the price and previousPrice
 * keys.
 */
public class LocalisedPrice {
    @Expose
    @SerializedName("previousPrice")
    private Price previousPrice;
    @Expose
    @SerializedName("price")
    private Price price;

    public Price getPreviousPrice() {
        return previousPrice;
    }

    public Price getPrice() {
        return price;
    }
}
