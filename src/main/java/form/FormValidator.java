package form;

import java.util.regex.Pattern;

import app.validation.AltTextInputListener;
import app.validation.TextInputListener;

/**
 * Checks an address form: the first address line and the town must be given, no address line may
 * be longer than 50 characters, a postcode must be given, British and Irish postcodes must have
 * their country's form, and an Irish address needs its county. Every failing field is reported.
 * The name listeners belong to the form's name fields, which the customer's own details supply.
 */
public class FormValidator {
    private static final int MAX_LINE_LENGTH = 50;
    private static final Pattern GB_POSTCODE = Pattern.compile("(?i)[A-Z]{1,2}[0-9][A-Z0-9]? ?[0-9][A-Z]{2}");
    private static final Pattern IE_POSTCODE = Pattern.compile("(?i)[A-Z][0-9][0-9W] ?[0-9AC-FHKNPRTV-Y]{4}");

    private final FormValidationListener listener;

    public FormValidator(FormValidationListener listener, TextInputListener firstNameListener,
                         AltTextInputListener lastNameListener) {
        this.listener = listener;
    }

    /**
     * True when every field passes; locale is the address's country code.
     */
    public boolean validate(String address1, String address2, String town, String county, String postcode, String locale) {
        boolean valid = true;
        if (isEmpty(address1)) {
            listener.onAddress1Rejected();
            valid = false;
        } else if (address1.length() > MAX_LINE_LENGTH) {
            listener.onAddress1Invalid();
            valid = false;
        }
        if (address2 != null && address2.length() > MAX_LINE_LENGTH) {
            listener.onAddress2Invalid();
            valid = false;
        }
        if (isEmpty(town)) {
            listener.onTownInvalid();
            valid = false;
        }
        if ("ie".equalsIgnoreCase(locale) && isEmpty(county)) {
            listener.onCountyInvalid();
            valid = false;
        }
        if (isEmpty(postcode)) {
            listener.onPostcodeRejected();
            valid = false;
        } else if (("gb".equalsIgnoreCase(locale) && !GB_POSTCODE.matcher(postcode.trim()).matches())
                || ("ie".equalsIgnoreCase(locale) && !IE_POSTCODE.matcher(postcode.trim()).matches())) {
            listener.onPostcodeFormatInvalid();
            valid = false;
        }
        if (valid) {
            listener.isValid();
        }
        return valid;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }
}
