package validation;

/**
 * Checks a typed e-mail address and tells the listener the outcome; an empty address is reported before any check
 * of its form.
 */
public class EmailValidator {
    private final EmailValidationListener listener;

    public EmailValidator(EmailValidationListener listener) {
        this.listener = listener;
    }

    public void validate(String email) {
        if (email == null || email.isEmpty()) {
            listener.isEmpty();
        } else if (!StringValidator.isValidEmail(email)) {
            listener.isInvalid();
        } else {
            listener.isValid();
        }
    }
}
