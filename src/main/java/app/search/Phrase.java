package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One phrase entry, holding the string read from the phrase key.
 */
public class Phrase {
    @Expose
    @SerializedName("phrase")
    private String phrase;

    public String getPhrase() {
        return phrase;
    }
}
