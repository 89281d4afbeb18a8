package validation;

import app.util.AppUtils;

/**
 * Checks of text that the user types.
 */
public final class StringValidator {
    private StringValidator() {
    }

    /**
     * Whether the text is an e-mail address by the app's rule (AppUtils.EMAIL_PATTERN).
     */
    public static boolean isValidEmail(String email) {
        return AppUtils.EMAIL_PATTERN.matcher(email).matches();
    }
}
