package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The snippets of a channel, each a text known by its id.
 */
public class Snippet {

    @SerializedName("snippets")
    @Expose
    private List<Identifiable> snippets = new ArrayList<>();

    public List<Identifiable> getSnippets() {
        return snippets;
    }

    public List<Identifiable> getItems() {
        return snippets;
    }
}
