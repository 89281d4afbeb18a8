package form;

/**
 * Told when the input of a form passes its checks.
 */
public interface FormCallback {
    void isValid();
}
