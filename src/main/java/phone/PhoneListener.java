package phone;

/**
 * Hears the result of a telephone number check.
 */
public interface PhoneListener {
    void onInvalid();

    void isEmpty();

    void isValid();
}
