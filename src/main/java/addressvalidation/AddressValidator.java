package addressvalidation;

import java.util.regex.Pattern;

import app.validation.AltTextInputListener;
import app.validation.AltTextInputValidator;
import app.validation.TextInputListener;
import app.validation.TextInputValidator;
import text.TextRules;

/**
 * Checks a delivery address and the names on it: the names by the text input rules; the first line and town
 * must be there (a town of at most 30 characters) and, like the county, hold no disallowed characters (the
 * address lines may also hold digits and the punctuation of a street address); a
 * postcode must be there, at most 10 characters, and for a UK address ("gb") of the UK's form.
 */
public class AddressValidator {

    private static final Pattern UK_POSTCODE = Pattern.compile("^[A-Za-z]{1,2}[0-9][A-Za-z0-9]? ?[0-9][A-Za-z]{2}$");

    private static final Pattern ADDRESS_LINE_DISALLOWED = Pattern.compile("[^\\p{L}\\p{M}\\p{N} '\\-.,/&]");

    private final AddressValidatorListener listener;
    private final TextInputListener firstNameListener;
    private final AltTextInputListener lastNameListener;

    public AddressValidator(AddressValidatorListener listener, TextInputListener firstNameListener,
                            AltTextInputListener lastNameListener) {
        this.listener = listener;
        this.firstNameListener = firstNameListener;
        this.lastNameListener = lastNameListener;
    }

    public void validate(String firstName, String lastName, String address1, String address2, String town,
                         String county, String postcode, String countryCode) {
        new TextInputValidator(firstNameListener).validate(firstName);
        new AltTextInputValidator(lastNameListener).validate(lastName);
        boolean valid = true;
        if (TextRules.isEmpty(address1)) {
            listener.onAddressLine1Empty();
            valid = false;
        } else if (ADDRESS_LINE_DISALLOWED.matcher(address1).find() || (address2 != null && ADDRESS_LINE_DISALLOWED.matcher(address2).find())) {
            listener.onAddressLine1Invalid();
            valid = false;
        }
        if (TextRules.isEmpty(town)) {
            listener.onTownEmpty();
            valid = false;
        } else if (town.length() > 30) {
            listener.onTownTooLong();
            valid = false;
        } else if (TextRules.matchesFormat(town)) {
            listener.onTownInvalid();
            valid = false;
        }
        if (!TextRules.isEmpty(county) && TextRules.matchesFormat(county)) {
            listener.onCountyInvalid();
            valid = false;
        }
        if (TextRules.isEmpty(postcode)) {
            listener.onPostcodeEmpty();
            valid = false;
        } else if (postcode.trim().length() > 10) {
            listener.onPostcodeTooLong();
            valid = false;
        } else if ("gb".equalsIgnoreCase(countryCode) && !UK_POSTCODE.matcher(postcode.trim()).matches()) {
            listener.onPostcodeInvalid();
            valid = false;
        }
        if (valid) {
            listener.isValid();
        }
    }
}
