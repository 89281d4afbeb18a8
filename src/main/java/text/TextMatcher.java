package text;

/**
 * Compares a typed confirmation with the value it confirms, such as a repeated e-mail address.
 */
public final class TextMatcher {
    private TextMatcher() {
    }

    public static boolean matches(String input, String expected) {
        return input.equalsIgnoreCase(expected.trim());
    }
}
