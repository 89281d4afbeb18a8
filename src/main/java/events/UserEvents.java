package events;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import orders.ApplicationInjector;

/**
 * Facts about the signed-in customer that analytics records with them.
 */
public final class UserEvents {

    private UserEvents() {
    }

    /** Whole days from the customer's latest order (its yyyy-MM-dd date) to now, or null without orders. */
    public static Long lastOrderSince(List<ApplicationInjector> orders, Date now) {
        Date latest = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (ApplicationInjector order : orders) {
            try {
                Date date = order.getOrderDate() != null ? format.parse(order.getOrderDate()) : null;
                if (date != null && (latest == null || date.after(latest))) {
                    latest = date;
                }
            } catch (ParseException e) {
                // An order date that can't be read does not count.
            }
        }
        return latest == null ? null : TimeUnit.MILLISECONDS.toDays(now.getTime() - latest.getTime());
    }
}
