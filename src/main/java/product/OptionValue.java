package product;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One value of a product option group, such as a size, with the choices it offers.
 */
public class OptionValue {

    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("options")
    @Expose
    private List<String> options;

    public String getValue() {
        return value;
    }

    public List<String> getOptions() {
        return options;
    }
}
