package catalog;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A header of a product list: its title, its description and its banner items.
 */
public class BannerSection {

    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("items")
    private List<BannerItem> items;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<BannerItem> getItems() {
        return items;
    }
}
