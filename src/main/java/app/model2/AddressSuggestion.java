/*
 * Gson target for one address-lookup suggestion: an ID, a locale, a display string, links and
 * optional address parts. Only some fields have getters here; country, firstName, lastName, locale
 * and postCode are filled by Gson but not read by any method in this class.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddressSuggestion {

    @Expose
    @SerializedName("ID")
    private String ID;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("addressString")
    private String addressString;
    /**
     * Stays null when the JSON has no links key, so callers must check for null before iterating.
     */
    @Expose
    @SerializedName("links")
    private List<Link> links = null;

    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("county")
    private String county;
    @Expose
    @SerializedName("town")
    private String town;
    @Expose
    @SerializedName("postcode")
    private String postcode;
    /**
     * postCode with a capital C is a separate JSON key from postcode above, and getPostcode
     * returns only the lowercase one.
     */
    @Expose
    @SerializedName("postCode")
    private String postCode;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("country")
    private String country;

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getAddressString() {
        return addressString;
    }

    public String getCounty() {
        return county;
    }

    public String getID() {
        return ID;
    }

    public List<Link> getLinks() {
        return links;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getTown() {
        return town;
    }
}
