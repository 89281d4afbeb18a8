/*
 * Four names go through one validator whose listener appends a label for each callback, and the
 * list of labels shows which check won for each name. The long name also has digits, which "R2-D2"
 * shows fail the character check, yet only "too long" is recorded. So length is checked before
 * characters, and each name gets one callback.
 */
package app.validation;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Name fields of the account forms: the first failing check decides the one callback. */
public class TextInputValidatorTest {

    /**
     * Shared by the listener and the assertion, one entry per validate call, in call order.
     */
    private final List<String> calls = new ArrayList<>();

    private final TextInputListener listener = new TextInputListener() {
        @Override public void onEmpty() { calls.add("empty"); }
        // The onValid callback is recorded as "bad characters", and the expected list depends on
        // this mapping.
        @Override public void onValid() { calls.add("bad characters"); }
        @Override public void onTooLong() { calls.add("too long"); }
        @Override public void isValid() { calls.add("valid"); }
    };

    @Test
    public void checksRunInOrderAndOnlyTheFirstFailureIsReported() {
        TextInputValidator validator = new TextInputValidator(listener);
        // Two spaces and nothing else still count as empty.
        validator.validate("  ");
        // 39 characters, digits included. Only "too long" is expected, so a length failure stops
        // the later checks.
        validator.validate("A name far longer than thirty chars 123");
        validator.validate("R2-D2");
        // An accented letter, an apostrophe, a space and a hyphen all pass the character check.
        validator.validate("Zoë O'Neil-Smith");
        assertEquals(List.of("empty", "too long", "bad characters", "valid"), calls);
    }
}
