package agevalidation;

import forms.ValidityListener;

/**
 * Told whether a date of birth can be read and is old enough.
 */
public interface AgeValidatorListener extends ValidityListener {
    void isInvalid();

    void isUnderAge();
}
