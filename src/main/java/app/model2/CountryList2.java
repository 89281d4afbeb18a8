/*
 * Gson target for a named list of countries with a count, plus a deep copy that duplicates each
 * Country2 through its own copy method.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryList2 {
    @Expose
    @SerializedName("count")
    private int count;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("countries")
    private List<Country2> countries = null;

    public CountryList2 copy() {
        CountryList2 c = new CountryList2();
        // count is carried over as received, not recomputed, so it can differ from the size of the
        // copied list.
        c.setCount(this.count);
        c.setName(this.name);
        // A null source list becomes an empty list in the copy, so getCountries on a copy never
        // returns null even when the original does.
        List<Country2> countries = new ArrayList<>();
        if (this.countries != null) {
            for (Country2 country : this.countries)
                countries.add(country.copy());
        }
        c.setCountries(countries);
        return c;
    }

    public List<Country2> getCountries() {
        return countries;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountries(List<Country2> countries) {
        this.countries = countries;
    }

    public void setName(String name) {
        this.name = name;
    }
}
