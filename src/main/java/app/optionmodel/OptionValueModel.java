package app.optionmodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import product.OptionValue;

/**
 * One chosen customisation: the option and the value given for it.
 */
public class OptionValueModel {

    @SerializedName("customisation")
    @Expose
    private final OptionValue customisation;
    @SerializedName("value")
    @Expose
    private final String value;

    public OptionValueModel(OptionValue customisation, String value) {
        this.customisation = customisation;
        this.value = value;
    }
}
