/*
 * Builds a product reviews URL from the configured API base URL, the product ID and the configured
 * channel. It sends a GET through RequestManager with the caller's ItemCallback and logs the full
 * URL.
 */
package app.webapi;

import config.AppConfig2;

import app.commerce.AppLogger;

import requests.DefaultJsonResponse;
import requests.RequestManager;

import app.callback.ItemCallback;

/**
 * Product reviews API client
 * 
 */
public class ProductReviewsClient {

	private static final String REQUEST_TAG = DefaultJsonResponse.class.getName();
	private static final String LOG_TAG = ProductReviewsClient.class.getName();
	private static ProductReviewsClient instance;

	/**
	 * Created lazily on the first call.
	 */
	public static ProductReviewsClient getInstance() {
		if (instance == null) {
			instance = new ProductReviewsClient();
		}
		return instance;
	}

    protected ProductReviewsClient() {}

    public void fetchProductReviews(final String productId, final ItemCallback callback) {

		final String url = AppConfig2.getInstance().getApiBaseUrl() +
				"products/" +
				productId +
				"/reviews" +
				appendQueryParams("?channel=");

		RequestManager.getInstance().request(url, callback, REQUEST_TAG,
				42, false, false, false);
		AppLogger.getInstance().logCall(LOG_TAG, "productReviewsRequest()", "GET",
				String.format("URL: %s", url));
    }

    /**
     * Appends the configured channel to the given string; for example, "?channel=" with channel
     * web gives "?channel=web".
     */
    private static String appendQueryParams(final String url) {
        return url + AppConfig2.getInstance().getChannel();
    }
}
