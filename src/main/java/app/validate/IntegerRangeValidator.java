/*
 * Checks that an Integer lies in an inclusive range. initialize copies the range from the IntRange
 * annotation. isValid records the reason for its most recent failure in message, and getMessage
 * returns that reason.
 */
package app.validate;

import constraints.IntRange;
import validation.ValidationException;

public class IntegerRangeValidator implements Validator<IntRange, Integer> {
    public int max;
    public int min;
    public String message;

    @Override
    public void initialize(String fieldName, IntRange intRange) throws ValidationException {
        min = intRange.min();
        max = intRange.max();
    }

    /**
     * Both bounds are inclusive: with min 1 and max 10, 0 is too small, 10 passes and 11 is too
     * large. message is not cleared on success, so an earlier failure's text remains.
     */
    @Override
    public boolean isValid(Integer value) {
        if (value == null) {
            message = "value is null";
            return false;
        }
        if (min > value) {
            message = "value is too small";
            return false;
        }
        if (max < value) {
            message = "value is too large";
            return false;
        }
        return true;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
