package password;

/**
 * Hears whether a password was entered at all.
 */
public interface PasswordEmptyListener {
    void isEmpty();

    void isValid();
}
