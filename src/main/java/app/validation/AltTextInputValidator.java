package app.validation;

import text.TextRules;

/**
 * Validates a text input field and provides a callback for the valid states.
 */
public class AltTextInputValidator {

	private AltTextInputListener listener;

	public AltTextInputValidator(AltTextInputListener listener) {
		this.listener = listener;
	}

	/**
	 * Checks run in order: empty, then longer than 30 characters, then format. Only the first
	 * matching check fires a callback.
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
