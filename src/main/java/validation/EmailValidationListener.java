package validation;

/**
 * The outcome of EmailValidator: no address, one that is not an e-mail address, or a valid one.
 */
public interface EmailValidationListener {
    void isEmpty();

    void isInvalid();

    void isValid();
}
