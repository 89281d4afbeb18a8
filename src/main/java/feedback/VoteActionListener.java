/*
 * Callbacks for casting and changing a vote; both report success, details and JSON, and
 * onVoteChanged adds a CampaignEntry.
 */
package feedback;

import app.campaign.model.CampaignEntry;
import app.errors.StatusInfo;

import org.json.JSONObject;

public interface VoteActionListener {
    public void onVoteCast(boolean result, StatusInfo details, JSONObject resultData);
    void onVoteChanged(boolean result, CampaignEntry campaignEntry, StatusInfo details, JSONObject jsonResultData);
}
