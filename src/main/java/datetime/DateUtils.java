package datetime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.model2.Customer2;

/**
 * Dates as the analytics and the price displays write them.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The day, as yyyy-MM-dd in the locale's digits.
     */
    public static String formatDate(Locale locale, Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", locale).format(date);
    }

    /**
     * The day of a price display, for the customer's session (the customer may be null).
     */
    public static String buildDateStamp(Customer2 customer, Date date) {
        return formatDate(Locale.getDefault(), date);
    }
}
