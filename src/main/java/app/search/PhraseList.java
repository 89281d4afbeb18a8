package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of phrases read from the phrases key; null when the response omits that key.
 */
public class PhraseList {
    @Expose
    @SerializedName("phrases")
    private List<Phrase> phrases = null;

    public List<Phrase> getPhrases() {
        return phrases;
    }
}
