/*
 * Gson reads the try-on requests from the "tryonRequests" key.
 */
package tryon;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A customer's try-on requests at a store.
 */
public class TryonResponse {
    @SerializedName("tryonRequests")
    private List<TryonRequest> tryonRequests;

    public List<TryonRequest> getTryonRequests() {
        // A missing list gives a new empty list, so callers need no null check.
        return tryonRequests != null ? tryonRequests : new ArrayList<>();
    }

    public List<TryonRequest> getRequests() {
        return getTryonRequests();
    }
}
