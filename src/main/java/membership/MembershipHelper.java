package membership;

import java.util.Date;

import app.model2.Customer2;
import pricing.MemberPricing;

/**
 * Whether the customer shops at the member tier on a date: whether member prices apply.
 */
public final class MembershipHelper {

    private MembershipHelper() {
    }

    public static boolean getTier(Customer2 customer, Date date) {
        return MemberPricing.isActive(customer, date);
    }
}
