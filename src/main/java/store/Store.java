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
    @SerializedName("clientID")
    @Expose
    private String storeNumber;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("open")
    @Expose
    private boolean open;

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
}
