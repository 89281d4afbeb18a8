/*
 * Builds a social post from a JSONObject in the constructor. The view type sets socialType, the
 * first image supplies imageUrl, and an optional navigation object sets navigationKind, target and
 * filters.
 */
package app.social;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialPost {
	private String author;
	private String imageUrl;
	private int socialType;   // 0 = Twitter, 1 = Facebook, 2 = Instagram
	private int navigationKind;
	private boolean hasNavigation = false;
	private String navigationTarget;
	private String navigationFilters;

	public SocialPost(JSONObject postJson) {
		super();
		try {
			String viewType = postJson.getString("viewType");
			// A viewType not listed here leaves socialType at its default 0.
			switch (viewType) {
			case "social-twitter":
				socialType = 0;
				break;
			case "social-facebook":
				socialType = 1;
				break;
			case "social-instagram":
				socialType = 2; 
				break;
			}

			// An empty images array makes getJSONObject(0) throw JSONException; the catch below
			// swallows it, so author and the navigation fields stay unset.
			JSONArray imagesArr = postJson.getJSONArray("images");
			JSONObject image = imagesArr.getJSONObject(0);
			imageUrl = image.getString("resizedImageURL");
			author = postJson.getString("author");

			// isNull is true both for a missing key and for JSON null, and either case leaves
			// hasNavigation false.
			if (!postJson.isNull("navigation")) {
				hasNavigation = true;
				JSONObject navigation = postJson.getJSONObject("navigation");
				String navigationType = navigation.getString("navigationType");
				// Any other navigationType leaves navigationKind at its default 0.
				if (navigationType.equals("PRODUCT")) {
					navigationKind = 0;
				} else if (navigationType.equals("SEARCH")) {
					navigationKind = 1;
				} else if (navigationType.equals("CATEGORY")) {
					navigationKind = 2;
				}
				navigationTarget = navigation.getString("navigationTarget");
				navigationFilters = navigation.getString("navigationFilters");
			}

		} catch (JSONException e) {

		}
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
