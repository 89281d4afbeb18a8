package tagmodel;

import com.google.gson.annotations.SerializedName;

/**
 * The visitor a social-proof visit is reported for: the id this install keeps, and the client id.
 */
public class Visitor {

    @SerializedName("id")
    private final String id;
    @SerializedName("clientId")
    private final String clientId;

    public Visitor(String id, String clientId) {
        this.id = id;
        this.clientId = clientId;
    }

    public String getId() {
        return id;
    }
}
