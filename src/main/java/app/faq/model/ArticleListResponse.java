/*
 * Wraps a list of articles parsed from a response. The categories, read from the key "category",
 * have no accessor here; both lists stay null when their keys are absent.
 */
package app.faq.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ArticleListResponse {

    @SerializedName("articles")
    @Expose
    private List<Article2> articles = null;

    @SerializedName("category")
    @Expose
    private List<Category> categories = null;

    public List<Article2> getArticles() {
        return articles;
    }

    public void setArticles(List<Article2> articles) {
        this.articles = articles;
    }

}
