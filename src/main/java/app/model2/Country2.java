/*
 * Gson target for one country entry with its code, name and address-form flags, plus a copy that
 * CountryList2 uses to duplicate whole lists.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country2 {

    @Expose
    @SerializedName("default")
    private boolean isDefault;
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("pcaPredictSupported")
    private boolean pcaPredictSupported;
    @Expose
    @SerializedName("requiresState")
    private boolean requiresState;

    /**
     * Assigns all five fields directly; each is a String or a primitive, so the copy shares no
     * mutable state with this object.
     */
    public Country2 copy() {
        Country2 c = new Country2();
        c.code = code;
        c.name = name;
        c.isDefault = isDefault;
        c.requiresState = requiresState;
        c.pcaPredictSupported = pcaPredictSupported;
        return c;
    }

    public String getCode() {
        return code;
    }

    public boolean isPcaPredictSupported() {
        return pcaPredictSupported;
    }
}
