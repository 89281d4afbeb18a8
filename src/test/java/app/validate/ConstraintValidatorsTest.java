/*
 * Each validator is initialised with a field name and the annotation read from Form, then checked
 * with isValid. getMessage gives the text of the last failure, or the default built at initialise.
 * Length and both ranges include their bounds and reject null, while NotBlank accepts null and
 * NotNull uses the message its annotation gives.
 */
package app.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import constraints.IntRange;
import constraints.Length;
import constraints.LongRange;
import constraints.NotBlank;
import constraints.NotNull;

/** Field constraints: inclusive bounds, null handling and the message each failure leaves. */
public class ConstraintValidatorsTest {

    static class Form {
        @Length(min = 2, max = 4) String code;
        @IntRange(min = 1, max = 10) int quantity;
        @LongRange(min = -5, max = 5) long offset;
        @NotBlank String name;
        @NotNull(message = "postcode is required") Object postcode;
    }

    /**
     * getDeclaredField finds Form's package-private fields; the annotation must be retained at run
     * time, or this returns null.
     */
    private static <A extends java.lang.annotation.Annotation> A rule(String field, Class<A> type) throws Exception {
        return Form.class.getDeclaredField(field).getAnnotation(type);
    }

    @Test
    public void rangesAndLengthIncludeBothBoundsAndRejectNull() throws Exception {
        LengthValidator length = new LengthValidator();
        length.initialize("code", rule("code", Length.class));
        // Because of &&, a failure does not say which bound failed, and the second check is
        // skipped when the first one fails.
        assertTrue(length.isValid("ab") && length.isValid("abcd"));
        assertFalse(length.isValid("abcde"));
        assertEquals("string length is too long", length.getMessage());
        assertFalse(length.isValid(null));
        assertEquals("string is null", length.getMessage());

        IntegerRangeValidator ints = new IntegerRangeValidator();
        ints.initialize("quantity", rule("quantity", IntRange.class));
        assertTrue(ints.isValid(1) && ints.isValid(10));
        assertFalse(ints.isValid(0));
        assertEquals("value is too small", ints.getMessage());

        LongRangeValidator longs = new LongRangeValidator();
        longs.initialize("offset", rule("offset", LongRange.class));
        assertTrue(longs.isValid(-5L) && longs.isValid(5L));
        assertFalse(longs.isValid(6L));
        assertEquals("value is too large", longs.getMessage());
        assertFalse(longs.isValid(null));
    }

    @Test
    public void messagesDefaultToTheFieldNameUnlessTheConstraintGivesOne() throws Exception {
        NotBlankValidator blank = new NotBlankValidator();
        blank.initialize("name", rule("name", NotBlank.class));
        assertEquals("name can't be blank", blank.getMessage());
        assertFalse(blank.isValid("   "));
        // Whitespace-only text fails, while null passes, unlike with Length.
        assertTrue(blank.isValid(null));

        NotNullValidator notNull = new NotNullValidator();
        notNull.initialize("postcode", rule("postcode", NotNull.class));
        // The message is read before any isValid call and comes from the annotation, not from the
        // field name.
        assertEquals("postcode is required", notNull.getMessage());
        assertFalse(notNull.isValid(null));
    }
}
