package password;

/**
 * Checks only that a password was entered, as the login form does.
 */
public class PasswordEmptyValidator {
    private final PasswordEmptyListener listener;

    public PasswordEmptyValidator(PasswordEmptyListener listener) {
        this.listener = listener;
    }

    public void validate(String password) {
        if (password == null || password.isEmpty()) {
            listener.isEmpty();
        } else {
            listener.isValid();
        }
    }
}
