package app.optionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A customisation set to add to the cart with a product: the option group's name and the values
 * chosen in it.
 */
public class OptionGroupModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("customisations")
    @Expose
    private List<OptionValueModel> optionValues;

    public void setName(String name) {
        this.name = name;
    }

    public void setOptionValues(List<OptionValueModel> optionValues) {
        this.optionValues = optionValues;
    }
}
