/*
 * Declares callbacks for article, feedback, vote and category operations, each receiving a success
 * flag, a StatusInfo with details and the raw JSON result. onVoteRecorded alone also passes a
 * CampaignEntry; the interface fixes no order or thread for these calls.
 */
package feedback;

import app.campaign.model.CampaignEntry;
import app.errors.StatusInfo;

import org.json.JSONObject;

public interface ArticleActionListener {
    public void onArticleSaved(boolean result, StatusInfo details, JSONObject resultData);
    public void onArticleDeleted(boolean result, StatusInfo details, JSONObject resultData);
    public void onArticleLoaded(boolean result, StatusInfo details, JSONObject resultData);
    public void onArticleRated(boolean result, StatusInfo details, JSONObject resultData);
    public void onArticleReported(boolean result, StatusInfo details, JSONObject resultData);

    public void onFeedbackSent(boolean result, StatusInfo details, JSONObject resultData);
    public void onVoteSaved(boolean result, StatusInfo details, JSONObject resultData);
    public void onCategoryLoaded(boolean result, StatusInfo details, JSONObject resultData);
    void onVoteRecorded(boolean result, CampaignEntry campaignEntry, StatusInfo details, JSONObject jsonResultData);
}
