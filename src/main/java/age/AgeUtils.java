package age;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Ages from a date of birth written day-month-year ("15-06-2000").
 */
public final class AgeUtils {

    private AgeUtils() {
    }

    /** At least minimumAge whole years old on the given day; a date of birth that can't be read is not. */
    public static boolean isOldEnough(Calendar today, String dateOfBirth, int minimumAge) {
        Calendar birth = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            format.setLenient(false);
            birth.setTime(format.parse(dateOfBirth));
        } catch (ParseException | NullPointerException e) {
            return false;
        }
        int age = today.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (today.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (today.get(Calendar.MONTH) == birth.get(Calendar.MONTH) && today.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age >= minimumAge;
    }
}
