/*
 * Gson body that sends one session's tracking events to the recommendation engine. All three
 * fields are fixed at construction and written under their annotated names, and the events list
 * reference is stored as given.
 */
package rendavo;

import app.rendavo.model.EntryItem;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Tracking events of one shopper session, sent to the recommendation engine.
 */
public class RendavoEventPayload {
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("events")
    private List<EntryItem> events;
    @SerializedName("sessionKey")
    private String sessionKey;

    public RendavoEventPayload(String sessionId, List<EntryItem> events, String sessionKey) {
        this.sessionId = sessionId;
        this.events = events;
        this.sessionKey = sessionKey;
    }
}
