/*
 * Builds campaign URLs from AppConfig2 values, appends the API key and hands GET requests to
 * RequestManager along with the caller's ItemCallback, passing 76 for the stories page and 77 for
 * the campaign app. Results come back only through that callback. The URL that gets logged is the
 * one built before the key is appended.
 */
package app.webapi;

import config.AppConfig2;

import app.commerce.AppLogger;

import requests.DefaultJsonResponse;
import requests.RequestManager;

import app.callback.ItemCallback;

/**
 * Campaign styles API client
 * 
 */
public class CampaignStylesClient {

	private static final String REQUEST_TAG = DefaultJsonResponse.class.getName();
	private static final String LOG_TAG = CampaignStylesClient.class.getName();
	/**
	 * Created lazily by getInstance; the constructor is protected, so subclasses can be built as
	 * well.
	 */
	private static CampaignStylesClient instance;

	public static CampaignStylesClient getInstance() {
		if (instance == null) {
			instance = new CampaignStylesClient();
		}
		return instance;
	}

    protected CampaignStylesClient() {}

    /**
     * startIndex and pageSize fill the from and max query parameters. For example, 0 and 20 give
     * ...?from=0&max=20, and then &api_key= and the key are appended.
     */
    public void fetchMyStyles(final ItemCallback callback, final int startIndex,
			final int pageSize) {

		final String storiesUrl = buildStoriesUrl(startIndex, pageSize,
				AppConfig2.getInstance().getCampaignId(),
				AppConfig2.getInstance().getStoryId());

		final String url = storiesUrl +
				"&api_key=" + AppConfig2.getInstance().getApiKey();

		RequestManager.getInstance().request(url, callback, REQUEST_TAG,
				76, false, false, false);
		// the API key is left out of the log
		AppLogger.getInstance().logCall(LOG_TAG, "getMyStyles()", "GET",
                String.format("URL: %s", storiesUrl));
    }

    /**
     * The base URL has no query string yet, so the key is added after ? rather than &.
     */
    public void fetchCampaignStyles(final ItemCallback callback) {

		final String baseUrl = AppConfig2.getInstance().getCampaignBaseUrl() +
				"campaigns/" +
				AppConfig2.getInstance().getCampaignId() +
				"/app";

		final String url = baseUrl +
				"?api_key=" + AppConfig2.getInstance().getApiKey();

		RequestManager.getInstance().request(url, callback, REQUEST_TAG,
				77, false, false, false);
		// the API key is left out of the log
		AppLogger.getInstance().logCall(LOG_TAG, "getMyStyles()", "GET",
                String.format("URL: %s", baseUrl));
    }

    private static String buildStoriesUrl(final int fromIndex, final int pageSize,
                                          final String campaignId, final String storyId) {
        return AppConfig2.getInstance().getCampaignBaseUrl() + "campaigns/" + campaignId +
                "/stories/" + storyId + "?from=" +
                fromIndex + "&max=" + pageSize;
    }
}
