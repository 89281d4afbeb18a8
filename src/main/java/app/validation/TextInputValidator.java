package app.validation;

import text.TextRules;

/**
 * Validates a text input field and provides a callback for the valid states.
 */
public class TextInputValidator {

	private TextInputListener listener;

	public TextInputValidator(TextInputListener listener) {
		this.listener = listener;
	}

	/**
	 * Checks run in order: empty, then over 30 characters, then format. The first check that
	 * matches decides the only callback made.
	 */
	public void validate(String data) {

		if (TextRules.isEmpty(data)) {
			listener.onEmpty();

		} else if (data.length() > 30) {
			listener.onTooLong();

		} else if (TextRules.matchesFormat(data)) {
			listener.onValid();

		} else {
			listener.isValid();

		}
	}
}
