package app.date;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Dates of birth go to the API as ISO timestamps at local midnight; day overflow rolls over, and no date gives null. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DateConverterTest {

    @Test
    public void dayMonthYearBecomesAnIsoTimestamp() {
        assertTrue(DateConverter.convertToIsoDate("25-12-1990").startsWith("1990-12-25T00:00:00.000"));
        assertTrue(DateConverter.convertToIsoDate("32-01-2024").startsWith("2024-02-01T00:00:00.000"));
        assertNull(DateConverter.convertToIsoDate(null));
    }
}
