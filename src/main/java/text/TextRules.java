package text;

import java.util.regex.Pattern;

/**
 * Checks for name fields. matchesFormat is true when the text holds a character that a name may
 * not hold (anything but letters, marks, spaces, apostrophes, hyphens and full stops); the
 * validators report such text through the listener's onValid callback.
 */
public final class TextRules {

    private static final Pattern DISALLOWED = Pattern.compile("[^\\p{L}\\p{M} '\\-.]");

    private TextRules() {
    }

    /**
     * Null, empty and whitespace-only text all count as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean matchesFormat(String text) {
        return DISALLOWED.matcher(text).find();
    }
}
