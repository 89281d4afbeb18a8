package product;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.giftcard.Money2;

/**
 * A customisation set of a product, such as a flag or a printed name, with the values it offers.
 */
public class OptionGroup {

    @SerializedName("name")
    private String name;
    @SerializedName(value = "clientID", alternate = {"clientId"})
    private String clientId;
    @SerializedName("price")
    private Money2 price;
    @SerializedName(value = "customisations", alternate = {"values"})
    private List<OptionValue> values;

    public String getName() {
        return name;
    }

    public String getClientId() {
        return clientId;
    }

    /**
     * The price the group adds to the product when a value of it is chosen.
     */
    public Money2 getPrice() {
        return price;
    }

    public List<OptionValue> getCustomisations() {
        return values;
    }

    public List<OptionValue> getValues() {
        return values;
    }

    public List<OptionValue> getOptionValues() {
        return values;
    }

    /**
     * The group describes itself by its name.
     */
    public OptionGroup getDescriptor() {
        return this;
    }
}
