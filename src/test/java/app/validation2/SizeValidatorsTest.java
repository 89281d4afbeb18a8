/*
 * Builds the size validators from LengthRule annotations read off a nested form class and checks
 * them at both ends of each range. Where the annotation has no message, the text given to
 * initialize is kept; where it has one, the annotation's message replaces that text. A validator
 * that was never initialized accepts size 0 and refuses size 1. A negative minimum, or a minimum
 * above the maximum, makes initialize throw ValidationException.
 */
package app.validation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import app.errors.ValidationException;
import app.rules.LengthRule;

/** Size rules of text, lists and maps: the rule is checked before use, bounds are inclusive, null passes. */
public class SizeValidatorsTest {

    /**
     * Each field carries one rule case: the message case, the no-message case, a negative minimum
     * and an inverted range.
     */
    static class Form {
        @LengthRule(min = 2, max = 5, message = "between 2 and 5") String name;
        @LengthRule(min = 1, max = 3) Object items;
        @LengthRule(min = -1) Object negative;
        @LengthRule(min = 4, max = 3) Object inverted;
    }

    /**
     * Reads the annotation off the named field by reflection. A misspelt field name throws
     * NoSuchFieldException rather than returning null.
     */
    private static LengthRule rule(String field) throws Exception {
        return Form.class.getDeclaredField(field).getAnnotation(LengthRule.class);
    }

    @Test
    public void boundsAreInclusiveAndNullPasses() throws Exception {
        StringLengthValidator text = new StringLengthValidator();
        // The annotation's own message, "between 2 and 5", wins over "too long" here.
        text.initialize("too long", rule("name"));
        assertTrue(text.isValid("ab") && text.isValid("abcde") && text.isValid(null));
        assertFalse(text.isValid("abcdef"));
        assertEquals("between 2 and 5", text.getMessage());

        CollectionSizeValidator list = new CollectionSizeValidator();
        // The items rule has no message, so "1 to 3 items" is what getMessage returns.
        list.initialize("1 to 3 items", rule("items"));
        assertTrue(list.isValid(Arrays.asList(1, 2, 3)));
        assertFalse(list.isValid(Collections.emptyList()));
        assertEquals("1 to 3 items", list.getMessage());

        // Not initialized: the empty map passes and a one-entry map fails.
        MapSizeValidator map = new MapSizeValidator();
        assertTrue(map.isValid(Collections.emptyMap()));
        assertFalse(map.isValid(Collections.singletonMap("a", 1)));
    }

    @Test
    public void rulesThatNoValueCanMeetAreRefused() throws Exception {
        for (String field : new String[]{"negative", "inverted"}) {
            try {
                new StringLengthValidator().initialize("", rule(field));
                // fail throws AssertionError, which this catch does not take, so a rule that slips
                // through ends the test with that field's name.
                fail(field);
            } catch (ValidationException expected) {
                // the rule is refused before its bounds are taken
            }
        }
    }
}
