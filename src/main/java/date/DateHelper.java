package date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.model2.Customer2;

/**
 * Dates as analytics records them for a customer: yyyy-MM-dd.
 */
public final class DateHelper {

    private DateHelper() {
    }

    public static String formatDate(Customer2 customer, Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }
}
