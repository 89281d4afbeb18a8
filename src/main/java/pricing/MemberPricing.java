package pricing;

import java.util.Date;

import app.model2.Customer2;

/**
 * Member prices apply to a customer whose membership runs.
 */
public final class MemberPricing {

    private MemberPricing() {
    }

    public static boolean isActive(Customer2 customer, Date date) {
        return customer != null && customer.getLoyalty() != null && customer.getLoyalty().isActive();
    }
}
