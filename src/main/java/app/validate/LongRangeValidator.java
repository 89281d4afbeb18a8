/*
 * Checks that a Long lies in an inclusive range taken from the LongRange annotation. isValid
 * stores the reason for its latest failure in message, and getMessage returns it.
 */
package app.validate;

import constraints.LongRange;
import validation.ValidationException;

public class LongRangeValidator implements Validator<LongRange, Long> {
    public Long max;
    public Long min;
    public String message;

    @Override
    public void initialize(String fieldName, LongRange longRange) throws ValidationException {
        min = longRange.min();
        max = longRange.max();
    }

    /**
     * The boxed bounds are unboxed for each comparison, so isValid must not be called before
     * initialize. With min 0 and max 100, -1 fails as too small, 100 passes and 101 fails as too
     * large.
     */
    @Override
    public boolean isValid(Long value) {
        if (value == null) {
            message = "value is null";
            return false;
        }
        if (value < min) {
            message = "value is too small";
            return false;
        }
        if (value > max) {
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
