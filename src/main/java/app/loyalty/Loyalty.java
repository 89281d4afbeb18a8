package app.loyalty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A customer's loyalty subscription, as the customer carries it under "loyalty": enrolled or not,
 * when it started and when it expires.
 */
public class Loyalty {

    @Expose
    @SerializedName("isEnrolled")
    private boolean enrolled;
    @Expose
    @SerializedName("expiryDate")
    private String expiryDate;
    @Expose
    @SerializedName("dateEnrolled")
    private String startDate;

    public boolean isEnabled() {
        return enrolled;
    }

    /**
     * Enrolled, and the expiry day (the leading yyyy-MM-dd of expiryDate) is today or later. An
     * expiry that can't be read counts as expired.
     */
    public boolean isActive() {
        if (!enrolled || expiryDate == null) {
            return false;
        }
        try {
            Date expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(expiryDate);
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            return !expiry.before(today.getTime());
        } catch (ParseException e) {
            return false;
        }
    }

    public String getStartDate() {
        return startDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }
}
