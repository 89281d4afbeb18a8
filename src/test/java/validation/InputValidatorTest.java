package validation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The e-mail confirmation check: only the first failing rule is reported. */
public class InputValidatorTest {

    private static String check(String input, String email) {
        StringBuilder outcome = new StringBuilder();
        new InputValidator(new ValidationCallback() {
            public void onMismatch() { outcome.append("mismatch"); }
            public void onEmptyInput() { outcome.append("empty input"); }
            public void onEmptyValue() { outcome.append("empty value"); }
            public void isValid() { outcome.append("valid"); }
        }).validate(input, email);
        return outcome.toString();
    }

    @Test
    public void firstFailingRuleIsReported() {
        assertEquals("empty value", check("", ""));
        assertEquals("empty input", check("", "a@b.example"));
        assertEquals("mismatch", check("a@c.example", "a@b.example"));
        assertEquals("valid", check(" A@b.example ", "a@b.example"));
    }
}
