package addressvalidation;

import forms.ValidityListener;

/**
 * Told what is wrong with an address, one callback per fault, or isValid when nothing is.
 */
public interface AddressValidatorListener extends ValidityListener {
    void onAddressLine1Empty();

    void onAddressLine1Invalid();

    void onTownEmpty();

    void onTownInvalid();

    void onTownTooLong();

    void onCountyInvalid();

    void onPostcodeEmpty();

    void onPostcodeInvalid();

    void onPostcodeTooLong();
}
