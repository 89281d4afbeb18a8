/*
 * Gson model of one country's menu: a country string and its MenuItem2 entries, which are null
 * when the "nav" key is absent.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuStore {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("nav")
    @Expose
    private List<MenuItem2> nav = null;

    /**
     * @return The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * @return The nav
     */
    public List<MenuItem2> getNav() {
        return nav;
    }

}
