package branddata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The brands of the brand list service, in the order it gives them.
 */
public class BrandList2 {

    @Expose
    @SerializedName("brands")
    private List<BrandItem> items = new ArrayList<>();

    public BrandList2(List<BrandItem> items) {
        this.items = items;
    }

    public List<BrandItem> getItems() {
        return items;
    }

    /**
     * Replaces the brands with the given ones.
     */
    public void update(List<BrandItem> brands) {
        items = new ArrayList<>(brands);
    }
}
