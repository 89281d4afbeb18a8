package postcode;

import java.util.Locale;

/**
 * Writes an Irish postcode (Eircode) the way it is stored: upper case, with one space between its
 * routing key and its unique identifier, as in "D02 X285".
 */
public final class PostcodeFormatter {

    private PostcodeFormatter() {
    }

    public static String format(String postcode) {
        if (postcode == null) {
            return null;
        }
        String compact = postcode.replaceAll("\\s", "").toUpperCase(Locale.ROOT);
        return compact.length() == 7 ? compact.substring(0, 3) + " " + compact.substring(3) : compact;
    }
}
