/*
 * Holds one option value as Gson reads it from JSON, together with the input rules for it: length
 * bounds, allowed characters, whether it must be filled and which icon to show. Every field
 * carries @Expose, so it is still read and written by a Gson built to skip fields without that
 * mark.
 */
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
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * A primitive int, so a missing "minLength" reads as 0; maxLength is an Integer and stays null
     * when absent, which lets a caller tell a missing maximum from 0.
     */
    @SerializedName("minLength")
    @Expose
    private int minLength;
    @SerializedName("maxLength")
    @Expose
    private Integer maxLength;
    @SerializedName("validCharacters")
    @Expose
    private String validCharacters;
    /**
     * A missing "mandatory" reads as false.
     */
    @SerializedName("mandatory")
    @Expose
    private boolean mandatory;
    @SerializedName("icon")
    @Expose
    private Icon icon;

    public String getValue() {
        return value;
    }

    /**
     * Null when the JSON has no "options" list, not an empty list.
     */
    public List<String> getOptions() {
        return options;
    }

    public String getName() {
        return name;
    }

    /**
     * "string", "number" or "boolean".
     */
    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

    public int getMinLength() {
        return minLength;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public String getValidCharacters() {
        return validCharacters;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public Icon getIcon() {
        return icon;
    }

    /**
     * The icon a customisation row shows, by drawable name.
     */
    public static class Icon {
        @SerializedName("name")
        @Expose
        private String name;

        public String getName() {
            return name;
        }
    }
}
