/*
 * Gson model of a shop of the store chain: its identifiers, coordinates as strings, address,
 * phone, open flag, and opening hours as one string per weekday. Each of these fields is mapped by
 * @SerializedName and marked @Expose, so a Gson that honours only exposed fields still reads and
 * writes them. Distance and favourite carry neither annotation and are set on the device after
 * parsing.
 */
package store;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A shop of the store chain, with where it is and whether it is open now. The distance from the
 * customer and the favourite flag are worked out on the device.
 */
public class Store {

    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * The JSON clientID goes here as the store number, a value separate from id.
     */
    @SerializedName("clientID")
    @Expose
    private String storeNumber;
    /**
     * Kept as strings, so a caller must parse them into numbers before working out a distance.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * Read from the response; nothing here works it out from the weekday hours.
     */
    @SerializedName("open")
    @Expose
    private boolean open;
    @SerializedName("address1")
    @Expose
    private String address1;
    @SerializedName("address2")
    @Expose
    private String address2;
    @SerializedName("town")
    @Expose
    private String town;
    @SerializedName("county")
    @Expose
    private String county;
    @SerializedName("postcode")
    @Expose
    private String postcode;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("storeCode")
    @Expose
    private String storeCode;
    /**
     * Each day's hours are one string as the server gives it, with no parsing here.
     */
    @SerializedName("mondayHours")
    @Expose
    private String mondayHours;
    @SerializedName("tuesdayHours")
    @Expose
    private String tuesdayHours;
    @SerializedName("wednesdayHours")
    @Expose
    private String wednesdayHours;
    @SerializedName("thursdayHours")
    @Expose
    private String thursdayHours;
    @SerializedName("fridayHours")
    @Expose
    private String fridayHours;
    @SerializedName("saturdayHours")
    @Expose
    private String saturdayHours;
    @SerializedName("sundayHours")
    @Expose
    private String sundayHours;

    private float distance;
    private boolean favourite;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStoreNumber() {
        return storeNumber;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public boolean isOpen() {
        return open;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getTown() {
        return town;
    }

    public String getCounty() {
        return county;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getMondayHours() {
        return mondayHours;
    }

    public String getTuesdayHours() {
        return tuesdayHours;
    }

    public String getWednesdayHours() {
        return wednesdayHours;
    }

    public String getThursdayHours() {
        return thursdayHours;
    }

    public String getFridayHours() {
        return fridayHours;
    }

    public String getSaturdayHours() {
        return saturdayHours;
    }

    public String getSundayHours() {
        return sundayHours;
    }

    /** The store's ID under the name the in-store selector reads it. */
    public String getStoreId() {
        // Same value as getId, so the two cannot drift apart.
        return id;
    }
}
