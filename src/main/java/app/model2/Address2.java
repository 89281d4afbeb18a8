/*
 * Holds one customer address as Gson reads it from and writes it to JSON, with each field bound to
 * its own JSON key. Identity rests on the uppercase ID alone: equals and hashCode read only that
 * field, so two addresses with the same ID match in a HashSet or as map keys even when their other
 * fields differ. copy builds a separate instance through the setters, so later edits to the copy
 * leave this object's fields unchanged.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Address2 {
    @Expose
    @SerializedName("address1")
    private String address1;
    @Expose
    @SerializedName("address2")
    private String address2;
    @Expose
    @SerializedName("address3")
    private String address3;
    @Expose
    @SerializedName("canSetPrimaryAddress")
    private boolean canSetPrimaryAddress;
    @Expose
    @SerializedName("canSetPrimaryBillingAddress")
    private boolean canSetPrimaryBillingAddress;
    /**
     * Typed Object, so Gson stores whatever JSON value arrives in its default form, such as a
     * String, a Double for a number or a map for an object.
     */
    @Expose
    @SerializedName("clientID")
    private Object clientID;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("county")
    private String county;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    /**
     * Uppercase ID is the only field that equals and hashCode read; the lowercase id below is a
     * separate JSON key and plays no part in identity.
     */
    @Expose
    @SerializedName("ID")
    private String ID;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Primitive flags default to false when the JSON omits the key; Customer2.getPrimaryAddress
     * returns the first address in its list with this flag set.
     */
    @Expose
    @SerializedName("isPrimaryAddress")
    private boolean isPrimaryAddress;
    /**
     * Customer2.getPrimaryBillingAddress scans for this flag in list order, so when several
     * addresses have it set the earliest one wins.
     */
    @Expose
    @SerializedName("isPrimaryBillingAddress")
    private boolean isPrimaryBillingAddress;
    @Expose
    @SerializedName("lastName")
    private String lastName;
    @Expose
    @SerializedName("locale")
    private String locale;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("phone")
    private String phone;
    @Expose
    @SerializedName("postcode")
    private String postcode;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("town")
    private String town;
    @Expose
    @SerializedName("company")
    private String company;

    @SerializedName("countryCode")
    private String countryCode;

    @SerializedName("isSelected")
    private boolean selected;

    /**
     * Builds a new Address2 by passing the fields below through their setters; strings are
     * immutable and booleans are values, so changing the copy through its setters leaves this
     * object as it was, while clientID ends up as the same object reference in both.
     */
    public Address2 copy() {
        Address2 a = new Address2();
        a.setId(id);
        a.setID(ID);
        a.setClientID(clientID);
        a.setName(name);
        a.setTitle(title);
        a.setFirstName(firstName);
        a.setLastName(lastName);
        a.setAddress1(address1);
        a.setAddress2(address2);
        a.setAddress3(address3);
        a.setTown(town);
        a.setCounty(county);
        a.setPostcode(postcode);
        a.setCountry(country);
        a.setLocale(locale);
        a.setEmail(email);
        a.setPhone(phone);
        a.setIsPrimaryAddress(isPrimaryAddress);
        a.setIsPrimaryBillingAddress(isPrimaryBillingAddress);
        a.setCanSetPrimaryAddress(canSetPrimaryAddress);
        a.setCanSetPrimaryBillingAddress(canSetPrimaryBillingAddress);

        return a;
    }

    @Override
    public boolean equals(Object other) {
        // Starts false, so an argument of another type, a null argument (instanceof is false for
        // null) or a null ID on either side all give false.
        boolean res = false;
        if (other instanceof Address2) {
            Address2 otherAddress = (Address2) other;

            // Example: IDs "A1" and "A1" give true; "A1" against a null ID gives false without
            // calling equals on a null.
            if (otherAddress.getID() != null && this.ID != null)
                res = otherAddress.getID().equals(this.ID);
        }

        return res;
    }

    public void setIsPrimaryAddress(boolean isPrimaryAddress) {
        this.isPrimaryAddress = isPrimaryAddress;
    }

    public void setIsPrimaryBillingAddress(boolean isPrimaryBillingAddress) {
        this.isPrimaryBillingAddress = isPrimaryBillingAddress;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCountry() {
        return country;
    }

    public String getCounty() {
        return county;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getID() {
        return ID;
    }

    public String getId() {
        return id;
    }

    @Override
    public int hashCode() {
        // Gives -1 for a null ID; equals returns true only when both IDs are non-null and equal,
        // so equal addresses always hash alike.
        return ID != null ? ID.hashCode() : -1;
    }

    public boolean isPrimaryAddress() {
        return isPrimaryAddress;
    }

    public boolean isPrimaryBillingAddress() {
        return isPrimaryBillingAddress;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocale() {
        return locale;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getTown() {
        return town;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public void setCanSetPrimaryAddress(boolean canSetPrimaryAddress) {
        this.canSetPrimaryAddress = canSetPrimaryAddress;
    }

    public void setCanSetPrimaryBillingAddress(boolean canSetPrimaryBillingAddress) {
        this.canSetPrimaryBillingAddress = canSetPrimaryBillingAddress;
    }

    public void setClientID(Object clientID) {
        this.clientID = clientID;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** The address chosen for the customer's order. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
