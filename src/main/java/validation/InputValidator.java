/*
 * Checks typed input against an email address and reports exactly one outcome to the callback.
 */
package validation;

import text.TextMatcher;

public class InputValidator {
    private final ValidationCallback listener;

    public InputValidator(ValidationCallback listener) {
        this.listener = listener;
    }

    public void validate(String input, String emailAddress) {
        // The address is checked first, so an empty address reports onEmptyValue even when the
        // input is also empty.
        if (emailAddress.isEmpty()){
            listener.onEmptyValue();
            return;
        }

        if (input.isEmpty()) {
            listener.onEmptyInput();
            return;
        }
        // Only the input is trimmed before matching; the address is passed unchanged.
        if (!TextMatcher.matches(input.trim(), emailAddress)) {
            listener.onMismatch();
            return;
        }
        listener.isValid();
    }
}
