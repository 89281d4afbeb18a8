/*
 * Checks that a String's length lies in an inclusive range copied from the Length annotation.
 * isValid records why the latest check failed, and getMessage returns that text.
 */
package app.validate;

import constraints.Length;
import validation.ValidationException;

public class LengthValidator implements Validator<Length, String> {
    public int max;
    public int min;
    public String message;

    @Override
    public void initialize(String fieldName, Length length) throws ValidationException {
        min = length.min();
        max = length.max();
    }

    /**
     * Both bounds are inclusive: with min 3 and max 5, "ab" is too short, "abc" and "abcde" pass,
     * and "abcdef" is too long. A null string always fails. A successful check leaves the old
     * message in place.
     */
    @Override
    public boolean isValid(String s) {
        if (s == null) {
            message = "string is null";
            return false;
        }
        if (s.length() < min) {
            message = "string length is too short";
            return false;
        }
        if (s.length() > max) {
            message = "string length is too long";
            return false;
        }
        return true;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
