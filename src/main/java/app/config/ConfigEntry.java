/*
 * Gson model pairing an ID with a configuration kept as a raw JsonElement, which a caller must
 * convert to a concrete type itself.
 */
package app.config;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigEntry {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("configuration")
    @Expose
    private JsonElement configuration;

    /**
     * @return The id
     */
    public String getID() {
        return id;
    }

    /**
     * @return The configuration
     */
    public JsonElement getConfiguration() {
        return configuration;
    }
}
