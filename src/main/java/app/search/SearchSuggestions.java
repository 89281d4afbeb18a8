package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Top-level response wrapper whose suggestions key holds the keyword and product lists.
 */
public class SearchSuggestions {
    @Expose
    @SerializedName("suggestions")
    private Suggestions suggestions;

    public Suggestions getSuggestions() {
        return suggestions;
    }
}
