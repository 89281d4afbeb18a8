package search;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import catalog.BannerSection;
import product.Product2;

import java.util.List;

/**
 * A page of the product list response (GET /stores/{store}/products/...): the products, the facets that refine
 * them, the sort orders, the total count, and the redirect that an exact search match carries.
 */
public class SearchResult {
    @SerializedName("name")
    private String name;
    @SerializedName("products")
    private List<Product2> products;
    @SerializedName("count")
    private int count;
    @SerializedName("resultCount")
    private int resultCount;
    @SerializedName("headers")
    private List<BannerSection> headers;
    @SerializedName("facets")
    private List<Facet2> filterOptions;
    @SerializedName("selectedFilters")
    private List<Facet2> selectedFilters;
    @SerializedName("sortOrder")
    private ResultSort sort;
    @SerializedName("sortMode")
    private int sortMode;
    @SerializedName("totalResultsText")
    private String totalResultsText;
    @SerializedName("redirectData")
    private JsonElement redirectData;
    private boolean redirect;
    private String redirectProductId;

    /**
     * The list's title: its category's name, or what was searched.
     */
    public String getName() {
        return name;
    }

    public List<Product2> getProducts() {
        return products;
    }

    /**
     * The products shown so far, and how many of them the last page brought.
     */
    public void setProducts(List<Product2> products, int count) {
        this.products = products;
        this.count = count;
    }

    public List<BannerSection> getHeaders() {
        return headers;
    }

    public int getResultCount() {
        return resultCount;
    }

    public List<Facet2> getFilterOptions() {
        return filterOptions;
    }

    public List<Facet2> getSelectedFilters() {
        return selectedFilters;
    }

    public ResultSort getSort() {
        return sort;
    }

    public int getSortMode() {
        return sortMode;
    }

    public String getTotalResultsText() {
        return totalResultsText;
    }

    public JsonElement getRedirectData() {
        return redirectData;
    }

    public void setRedirect(boolean redirect) {
        this.redirect = redirect;
    }

    public void setRedirectProductId(String redirectProductId) {
        this.redirectProductId = redirectProductId;
    }
}
