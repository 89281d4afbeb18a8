package dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.model2.Customer2;

/**
 * Dates of the customer's account: loyalty expiry, date of birth, and the stamps sent to
 * analytics. Dates the API sends are yyyy-MM-dd'T'HH:mm:ss, dates of birth yyyy-MM-dd.
 */
public final class DateUtils {
    private static final String API_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private static final String BIRTH_DATE_FORMAT = "yyyy-MM-dd";

    private DateUtils() {
    }

    /**
     * True while the customer's loyalty membership runs: it has an expiry date after now.
     */
    public static boolean isDateActive(Customer2 customer, Date now) {
        return customer != null && customer.getLoyalty() != null && isAfter(customer.getLoyalty().getExpiryDate(), now);
    }

    /**
     * True when the API date is later than now; false when it is missing or can't be read.
     */
    public static boolean isAfter(String date, Date now) {
        Date parsed = parse(date, API_DATE_FORMAT);
        return parsed != null && parsed.after(now);
    }

    /**
     * The date as the API writes it, in the given time zone (the device's when null).
     */
    public static String formatDate(String timeZone, Date date) {
        SimpleDateFormat format = new SimpleDateFormat(API_DATE_FORMAT, Locale.UK);
        format.setTimeZone(timeZone != null ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault());
        return format.format(date);
    }

    /**
     * Whole years from the date of birth to now; 0 when the date of birth is missing.
     */
    public static int calculateAge(String dateOfBirth, Date now) {
        Date birth = parse(dateOfBirth, BIRTH_DATE_FORMAT);
        if (birth == null) {
            return 0;
        }
        Calendar born = Calendar.getInstance();
        born.setTime(birth);
        Calendar today = Calendar.getInstance();
        today.setTime(now);
        int age = today.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < born.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    private static Date parse(String date, String pattern) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.UK).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
