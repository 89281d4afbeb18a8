/*
 * Checks InputValidator's postcode validate through a callback that records which single outcome
 * it reports.
 */
package validation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The postcode check of a country: only the first failing rule is reported. */
public class InputValidatorTest {

    private static String check(String input, String country) {
        StringBuilder outcome = new StringBuilder();
        new InputValidator(new ValidationCallback() {
            public void onMismatch() { outcome.append("mismatch"); }
            public void onEmptyInput() { outcome.append("empty input"); }
            public void onEmptyValue() { outcome.append("empty value"); }
            public void isValid() { outcome.append("valid"); }
        }).validate(input, country);
        return outcome.toString();
    }

    @Test
    public void firstFailingRuleIsReported() {
        // An empty country reports empty value ahead of the empty input, and with gb the empty
        // input itself is reported. M1 is a mismatch, and " m1 1aa " with GB is valid, so
        // surrounding spaces and a different letter case are accepted.
        assertEquals("empty value", check("", ""));
        assertEquals("empty input", check("", "gb"));
        assertEquals("mismatch", check("M1", "gb"));
        assertEquals("valid", check(" m1 1aa ", "GB"));
    }
}
