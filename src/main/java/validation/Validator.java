package validation;

/**
 * The e-mail check of the guest screens; the same rule as StringValidator.isValidEmail, with null for no address.
 */
public final class Validator {
    private Validator() {
    }

    public static boolean isValid(String email) {
        return email != null && StringValidator.isValidEmail(email);
    }
}
