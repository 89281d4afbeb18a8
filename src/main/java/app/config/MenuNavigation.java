package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Where a menu item leads: a type code (0 URL, 2 category, 3 and 13 home page, 4 custom, 6
 * product, 7 search, 8 inspiration, 9 inspiration collection, 14 menu target), its target and
 * optional filters given as facet key to value.
 */
public class MenuNavigation {

    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("filters")
    @Expose
    private Map<String, String> filters;

    public int getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }

    /**
     * The filters as product filters, or null when the item has none.
     */
    public List<ProductFilter> getProductFilters() {
        if (filters == null) return null;
        List<ProductFilter> productFilters = new ArrayList<>();
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            productFilters.add(new ProductFilter(null, filter.getKey(), null, filter.getValue(), false));
        }
        return productFilters;
    }
}
