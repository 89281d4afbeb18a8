package phone;

import java.util.regex.Pattern;

/**
 * Checks a telephone number: spaces, dashes, dots and brackets aside, an optional leading + and
 * then 7 to 15 digits.
 */
public class PhoneValidator {
    private static final Pattern PHONE = Pattern.compile("\\+?[0-9]{7,15}");

    private final PhoneListener listener;

    public PhoneValidator(PhoneListener listener) {
        this.listener = listener;
    }

    public void validate(String phone) {
        String number = phone == null ? "" : phone.replaceAll("[\\s\\-.()]", "");
        if (number.isEmpty()) {
            listener.isEmpty();
        } else if (PHONE.matcher(number).matches()) {
            listener.isValid();
        } else {
            listener.onInvalid();
        }
    }
}
