/*
 * One callback reporting whether a feedback submission succeeded, with status details and the JSON
 * result.
 */
package feedback;

import app.errors.StatusInfo;

import org.json.JSONObject;

public interface FeedbackListener {
    public void onFeedbackSubmitted(boolean result, StatusInfo details, JSONObject resultData);
}
