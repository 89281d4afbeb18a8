package routes;

import com.google.gson.annotations.SerializedName;

import delivery.GeoCoordinates;

/**
 * The delivery of an expedited order as the tracking map shows it: where the rider is, the home it goes to,
 * and a line about it.
 */
public class MapRoute {
    @SerializedName("location")
    private GeoCoordinates location;
    @SerializedName("homeLocation")
    private GeoCoordinates homeLocation;
    @SerializedName("description")
    private String description;

    public GeoCoordinates getLocation() {
        return location;
    }

    public GeoCoordinates getRiderLocation() {
        return location;
    }

    public GeoCoordinates getHomeLocation() {
        return homeLocation;
    }

    public String getDescription() {
        return description;
    }
}
