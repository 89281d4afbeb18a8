package password;

/**
 * Hears the result of a password check: valid, or the number of the first rule broken.
 */
public interface PasswordListener {
    void isValid();

    void onInvalid(int errorCode);
}
