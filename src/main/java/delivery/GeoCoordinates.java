package delivery;

import com.google.gson.annotations.SerializedName;

/**
 * A position on the map; either part may be missing.
 */
public class GeoCoordinates {
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
