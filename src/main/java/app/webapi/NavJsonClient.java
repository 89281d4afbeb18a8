/*
 * Fetches a navigation JSON document through RequestManager and takes the reply itself as the
 * ItemCallback. fetchNavJson stores the caller's callback in one shared field. onItem passes the
 * parsed body, or null on error, along with the response details to that callback and then clears
 * the field. A second fetch made before the first reply arrives replaces the pending callback.
 */
package app.webapi;

import app.commerce.AppLogger;

import requests.DefaultJsonResponse;
import requests.JsonResponse;
import requests.RequestManager;
import app.response.Response2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.callback.ItemCallback;
import app.callback.JsonResultCallback;

/**
 * Nav json API client
 * 
 */
public final class NavJsonClient implements ItemCallback {

	private static final String LOG_TAG = "bo.a";
	private static final NavJsonClient INSTANCE = new NavJsonClient();
	/**
	 * Set by fetchNavJson and cleared at the end of every onItem call, whatever the request ID.
	 */
	private JsonResultCallback responseCallback;

	public static NavJsonClient getInstance() {
		return INSTANCE;
	}

    private NavJsonClient() {}

    @Override
    public void onItem(final Response2 itemResponse) {

		// In both branches, responses with a request ID other than 82, the value fetchNavJson
		// passes, are dropped, but the callback is still cleared below.
		if (itemResponse.getError() == null) {

			// got reply, no error
			if (itemResponse.getRequestId() == 82) {

				// we got the nav json response
				final JsonResponse navJsonResponse = (JsonResponse) itemResponse;

				final JSONObject navJsonResponseJson;

				try {
					// If this throws, the exception is reported and the callback is never called,
					// although it is still cleared.
					navJsonResponseJson = navJsonResponse.getJsonBody();

					if (this.responseCallback != null) {
						// got response successfully
						this.responseCallback.onResult(navJsonResponseJson,
								navJsonResponse.getDetails(), true);
					}
				} catch (final JSONException e) {
					// report the malformed JSON
					AppLogger.reportException(e, true);
				}
			}

        } else {

			// the request failed
			if (itemResponse.getRequestId() == 82) {

				// On error the callback receives a null body and false.
				final JsonResponse jsonResponse = (JsonResponse) itemResponse;

				if (this.responseCallback != null) {
					this.responseCallback.onResult(null,
							jsonResponse.getDetails(), false);
				}
			}
		}

		this.responseCallback = null;
	}

    public void fetchNavJson(final String url, final JsonResultCallback navJsonResultCallback) {

		this.responseCallback = navJsonResultCallback;

        final HashMap<String, String> headers = new HashMap<>();

        // Set the header field Accept to JSON.
        headers.put("X-Describe-Page", "true");
        headers.put("Accept", "application/json");

        RequestManager.getInstance().requestWithHeaders(url, this, DefaultJsonResponse.class.getName(),
					82, false, headers, false);

		AppLogger.getInstance().logCall(LOG_TAG, "getNavJSON", "GET",
				String.format("URL: %s", url));
    }
}
