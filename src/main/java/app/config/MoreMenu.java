/*
 * Gson model that wraps the per-country MenuStore menus read from "moreMenuStores".
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreMenu {

    @SerializedName("moreMenuStores")
    @Expose
    private List<MenuStore> moreMenuStores = null;

    /**
     * @return The moreMenuStores
     */
    public List<MenuStore> getMoreMenuStores() {
        return moreMenuStores;
    }

}
