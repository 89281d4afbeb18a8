package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the keywords and products lists of a suggestions response; each stays null when its key is
 * missing from the JSON.
 */
public class Suggestions {
    @Expose
    @SerializedName("keywords")
    private List<SearchKeyword> keywords = null;
    @Expose
    @SerializedName("products")
    private List<SearchProduct> products = null;

    public List<SearchKeyword> getKeywords() {
        return keywords;
    }

    public List<SearchProduct> getProducts() {
        return products;
    }
}
