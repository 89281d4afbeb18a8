package text;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Whether a postcode has the form the postcodes of a country take, ignoring case. A country the
 * rules do not know takes any postcode.
 */
public final class TextMatcher {
    private static final Map<String, Pattern> POSTCODES = new HashMap<>();

    static {
        POSTCODES.put("gb", Pattern.compile("[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}"));
        POSTCODES.put("ie", Pattern.compile("[A-Z][0-9][0-9W] ?[A-Z0-9]{4}"));
        POSTCODES.put("nl", Pattern.compile("[0-9]{4} ?[A-Z]{2}"));
        POSTCODES.put("fr", Pattern.compile("[0-9]{5}"));
    }

    private TextMatcher() {
    }

    public static boolean matches(String postcode, String countryCode) {
        Pattern pattern = POSTCODES.get(countryCode.trim().toLowerCase(Locale.ROOT));
        return pattern == null || pattern.matcher(postcode.toUpperCase(Locale.ROOT)).matches();
    }
}
