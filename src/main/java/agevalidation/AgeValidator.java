package agevalidation;

import java.util.Calendar;

import age.AgeUtils;

/**
 * Checks a date of birth written day-month-year against a minimum age on a given day.
 */
public class AgeValidator {

    private final AgeValidatorListener listener;

    public AgeValidator(AgeValidatorListener listener) {
        this.listener = listener;
    }

    public void validate(String dateOfBirth, long nowMillis, int minimumAge) {
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(nowMillis);
        if (dateOfBirth == null || !AgeUtils.isOldEnough(today, dateOfBirth, 0)) {
            listener.isInvalid();
        } else if (!AgeUtils.isOldEnough(today, dateOfBirth, minimumAge)) {
            listener.isUnderAge();
        } else {
            listener.isValid();
        }
    }
}
