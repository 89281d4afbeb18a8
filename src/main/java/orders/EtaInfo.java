package orders;

import com.google.gson.annotations.SerializedName;

/**
 * The delivery window of an order, as yyyy-MM-dd'T'HH:mm:ssZ times.
 */
public class EtaInfo {
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
