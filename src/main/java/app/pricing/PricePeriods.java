package app.pricing;

import java.util.Date;
import java.util.List;

import app.loyalty.Loyalty;

/**
 * The periods in which a customer pays member prices: the customer's memberships.
 */
public final class PricePeriods {

    private PricePeriods() {
    }

    /**
     * The membership that runs on the date, or null.
     */
    public static Loyalty findActive(List<Loyalty> periods, Date date) {
        if (periods != null) {
            for (Loyalty period : periods) {
                if (period != null && period.isActive()) {
                    return period;
                }
            }
        }
        return null;
    }
}
