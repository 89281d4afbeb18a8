/*
 * Gson model of a menu icon that holds only its name string.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MenuIcon {

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

}
