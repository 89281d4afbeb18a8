/*
 * Gson model of a store found by a stock check, with its address, position, distance and a stock
 * entry for each size it holds. Equality and hash code rest on the id alone. Lists and hash-based
 * collections therefore treat two StoreInfo objects with the same id as one store, even when their
 * other fields differ.
 */
package stock;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A store of a stock check, with the stock of each size it holds. Two StoreInfo are equal when
 * their ids are, so a store is found in a list by its id alone.
 */
public class StoreInfo {
    @SerializedName("storeID")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("distance")
    private float distance;
    @SerializedName("distanceUnit")
    private String distanceUnit;
    @SerializedName("address1")
    private String addressLine1;
    @SerializedName("address2")
    private String addressLine2;
    @SerializedName("town")
    private String town;
    @SerializedName("county")
    private String county;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("country")
    private String country;
    @SerializedName("latitude")
    private double latitude;
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("stock")
    private List<StockEntry> stock;

    /**
     * Builds a store known only by its id, for use as a key that finds the full StoreInfo through
     * equals; every other field stays null or zero.
     */
    public StoreInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public float getDistance() {
        return distance;
    }

    public String getDistanceUnit() {
        return distanceUnit;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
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

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<StockEntry> getStock() {
        return stock;
    }

    @Override
    public boolean equals(Object other) {
        // A null id equals nothing, not even the same object, while hashCode gives 0 for it.
        return other instanceof StoreInfo && id != null && id.equals(((StoreInfo) other).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
