package text;

import java.util.Locale;

/**
 * Normalises an Irish postcode (Eircode): upper case, with one space between its three-character
 * routing key and its four-character identifier, so "d02x285" becomes "D02 X285".
 */
public final class PostcodeFormatter {

    private PostcodeFormatter() {
    }

    public static String format(String postcode) {
        if (postcode == null) {
            return null;
        }
        String compact = postcode.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
        return compact.length() == 7 ? compact.substring(0, 3) + " " + compact.substring(3) : compact;
    }
}
