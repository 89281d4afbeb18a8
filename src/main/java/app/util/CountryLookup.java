/*
 * Picks the JSON object whose "country" field equals the code, or else the array's first element.
 * Every element must be an object and the code non-null; an empty array with no match returns
 * null.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryLookup {

    public static JSONObject findCountryOrFirst(String countryCode, JSONArray countries) {
        JSONObject countryObj = findCountry(countryCode, countries);
        if (countryObj == null) {
            countryObj = countries.optJSONObject(0);
        }
        return countryObj;
    }

    private static JSONObject findCountry(String countryCode, JSONArray countries) {
        for (int i = 0; i < countries.length(); i++) {
            JSONObject countryObj = countries.optJSONObject(i);
            if (countryCode.equals(countryObj.optString("country"))) {
                return countryObj;
            }
        }
        return null;
    }

}
