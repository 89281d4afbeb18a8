package app.checks;

import app.errors.ValidationException;
import app.rules.LengthRule;

/**
 * Refuses rules that no value could satisfy before a validator takes their bounds.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static void checkRule(LengthRule rule) throws ValidationException {
        if (rule == null) {
            throw new ValidationException("length rule is missing");
        }
        if (rule.min() < 0) {
            throw new ValidationException("min must not be negative: " + rule.min());
        }
        if (rule.max() < rule.min()) {
            throw new ValidationException("max " + rule.max() + " is below min " + rule.min());
        }
    }
}
