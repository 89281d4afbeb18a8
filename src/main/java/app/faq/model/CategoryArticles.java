/*
 * Pairs one category with its articles as parsed by Gson; either getter returns null when its key
 * is missing, so callers must check before use.
 */
package app.faq.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryArticles {

    @SerializedName("category")
    @Expose
    private Category category;
    @SerializedName("articles")
    @Expose
    private List<Article2> articles = null;

    public List<Article2> getArticles() {
        return articles;
    }


    public Category getCategory() {
        return category;
    }

}
