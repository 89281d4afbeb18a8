/*
 * Shared-instance accessor for fields of a Customer2, returning null for a null customer; the
 * getters return loyalty, phone and the two marketing URLs, going by the accessors called rather
 * than their names.
 */
package app.commerce;

import app.loyalty.Loyalty;
import app.model2.Customer2;

public class OrderHelper {

    private static OrderHelper instance = new OrderHelper();

    public static OrderHelper getInstance() {
        return instance;
    }

    public Loyalty getPayment(Customer2 order) {
        if (order!=null)
            return order.getLoyalty();
        else
            return null;
    }

    public String getReference(Customer2 order) {
        if (order!=null)
            return order.getPhone();
        else
            return null;
    }

    public String getCustomerName(Customer2 order) {
        if (order!=null)
            return order.getMarketingCancellationURL();
        else
            return null;
    }

    public String getStatus(Customer2 order) {
        if (order!=null)
            return order.getMarketingPreferencesURL();
        else
            return null;
    }

    /**
     * False for a null customer, a null ID or an empty ID string.
     */
    public boolean hasCouponCode(Customer2 order) {
        return (order!=null && order.getID()!=null
                && order.getID().length()>0);
    }
}
