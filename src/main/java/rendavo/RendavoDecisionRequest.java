/*
 * Request body for the recommendation engine, serialised by Gson under the annotated names. The
 * setters fill it before sending, and an unset field stays null, which Gson omits by default.
 */
package rendavo;

import app.rendavo.DecisionItem;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Asks the recommendation engine for the decisions of one shopper session.
 */
public class RendavoDecisionRequest {
    @SerializedName("sessionId")
    private String sessionId;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("decisions")
    private List<DecisionItem> decisions;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setDecisions(List<DecisionItem> decisions) {
        this.decisions = decisions;
    }
}
