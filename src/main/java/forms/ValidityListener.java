package forms;

/**
 * Told when a form field passes every check of its validator.
 */
public interface ValidityListener {
    void isValid();
}
