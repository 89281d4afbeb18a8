package form;

/**
 * Hears each address field that fails FormValidator's checks, or that all pass.
 */
public interface FormValidationListener {
    void onLastNameError();

    void onAddress2Invalid();

    void onTownInvalid();

    void onPostcodeInvalid();

    void isValid();

    void onAddress1Invalid();

    void onAddress1Rejected();

    void onPostcodeRejected();

    void onPostcodeFormatInvalid();

    void onCountyInvalid();
}
