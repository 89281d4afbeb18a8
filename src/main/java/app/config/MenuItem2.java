/*
 * Gson model of one navigation menu entry. Entries nest through children, which forms a menu tree;
 * navigation and icon are nested objects, and styles is a list of strings.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuItem2 {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("navigationName")
    @Expose
    private String navigationName;
    @SerializedName("navigation")
    @Expose
    private MenuNavigation navigation;
    @SerializedName("icon")
    @Expose
    private MenuIcon icon;
    /**
     * Null rather than empty when the JSON has no children key, so a recursive walk must check for
     * null.
     */
    @SerializedName("children")
    @Expose
    private List<MenuItem2> children = null;
    @SerializedName("styles")
    @Expose
    private List<String> styles;
    /**
     * A boxed Boolean, so its getter returns null rather than false when the key is absent;
     * callers must handle null before unboxing.
     */
    @SerializedName("onlyForPremiumMembers")
    @Expose
    private Boolean onlyForPremiumMembers;

    /**
     * @return The children
     */
    public List<MenuItem2> getChildren() {
        return children;
    }


    /**
     * @return The icon
     */
    public MenuIcon getIcon() {
        return icon;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The navigation
     */
    public MenuNavigation getNavigation() {
        return navigation;
    }

    /**
     * @return The navigationName
     */
    public String getNavigationName() {
        return navigationName;
    }

    /**
     * @return The onlyForPremiumMembers
     */
    public Boolean getOnlyForPremiumMembers() {
        return onlyForPremiumMembers;
    }

    /**
     * @return The styles
     */
    public List<String> getStyles() {
        return styles;
    }

}
