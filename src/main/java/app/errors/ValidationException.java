package app.errors;

/**
 * A rule that cannot be applied, thrown while a validator of app.validation2 is set up.
 */
public class ValidationException extends validation.ValidationException {

    public ValidationException(String message) {
        super(message);
    }
}
