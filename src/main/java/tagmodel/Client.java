package tagmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The channel that reports a visit.
 */
public class Client {

    @SerializedName("channel")
    private final String channel;

    public Client(String channel) {
        this.channel = channel;
    }
}
