package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds one suggested search term, which Gson reads from the searchterm key; equality and hashing
 * depend on that term alone.
 */
public class SearchKeyword {
    @Expose
    @SerializedName("searchterm")
    private String searchterm;

    @Override
    public boolean equals(Object o) {
        // Returns true only when the other keyword's term is non-null and matches this term
        // exactly, case included.
        if (o instanceof SearchKeyword) {
            String searchterm = ((SearchKeyword) o).searchterm;
            if (searchterm != null) {
                return searchterm.equals(this.searchterm);
            }
        }
        return false;
    }

    public String getSearchterm() {
        return searchterm;
    }

    public void setSearchterm(String searchterm) {
        this.searchterm = searchterm;
    }

    @Override
    public int hashCode() {
        String searchterm = this.searchterm;
        // A null term hashes to 0, and a non-null term uses String hashing, matching the
        // term-based equals.
        return searchterm != null ? searchterm.hashCode() : 0;
    }
}
