package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Both lists stay null, not empty, when the response omits keywords or products.
 */
public class Suggestions {
    @Expose
    @SerializedName("keywords")
    private List<Keyword> keywords = null;
    @Expose
    @SerializedName("products")
    private List<ProductSuggestion> products = null;

    public List<Keyword> getKeywords() {
        return keywords;
    }

    public List<ProductSuggestion> getProducts() {
        return products;
    }
}
