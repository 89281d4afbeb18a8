package validation;

/**
 * A constraint that a validator cannot be set up with.
 */
public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
