/*
 * Gson fills one order from the order tracking calls: its ids and status, its lines, total and
 * payment, three addresses and the delivery tracking. Some getters return the same field under two
 * names: getClientId and getClientID, getOrderStatus and getStatusCode, getTrackingStatus and
 * getOrderInfo, getItems and getLines. The address getters and getItems never return null, because
 * a missing field gives an empty Address or an empty list. getLines, getTotal and the tracking
 * getters return null when the field is missing.
 */
package orders;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.giftcard.Money2;

/**
 * An order as the order tracking calls return it.
 */
public class ApplicationInjector {
    @SerializedName("clientID")
    private String clientId;
    @SerializedName("orderNumber")
    private String orderNumber;
    @SerializedName("orderDate")
    private String orderDate;
    @SerializedName("orderStatus")
    private String orderStatus;
    /**
     * The JSON key is "isExpedited"; when the key is missing the field stays false.
     */
    @SerializedName("isExpedited")
    private boolean expedited;
    @SerializedName("items")
    private List<OrderItem> items;
    @SerializedName("total")
    private Money2 total;
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @SerializedName("primaryDetails")
    private String primaryDetails;
    @SerializedName("secondaryDetails")
    private String secondaryDetails;
    @SerializedName("billingAddress")
    private Address billingAddress;
    @SerializedName("deliveryAddress")
    private Address deliveryAddress;
    @SerializedName("originAddress")
    private Address originAddress;
    @SerializedName("trackingStatus")
    private TrackingStatus2 trackingStatus;

    public String getClientId() {
        return clientId;
    }

    public String getClientID() {
        return clientId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getStatusCode() {
        return orderStatus;
    }

    public boolean isExpedited() {
        return expedited;
    }

    public List<OrderItem> getItems() {
        // When the order has no items, each call returns a new empty list, so adding to it does
        // not change the order.
        return items != null ? items : new ArrayList<>();
    }

    public List<OrderItem> getLines() {
        // This returns the field itself, so it is null when the JSON had no "items" key.
        return items;
    }

    public Money2 getTotal() {
        return total;
    }

    public PaymentType getPaymentType() {
        // Each call wraps paymentMethod in a new PaymentType, even when paymentMethod is null;
        // getMethod then returns null.
        return new PaymentType(paymentMethod);
    }

    public String getPrimaryDetails() {
        return primaryDetails;
    }

    public String getSecondaryDetails() {
        return secondaryDetails;
    }

    /** The customer is the one the order is billed to. */
    public Address getCustomer() {
        return getAddressInfo();
    }

    public Address getAddressInfo() {
        // A missing billing address gives an empty Address, whose getName and getValue return ""
        // because join skips null parts, and whose getCode returns null.
        return billingAddress != null ? billingAddress : new Address();
    }

    public Address getDestinationInfo() {
        return deliveryAddress != null ? deliveryAddress : new Address();
    }

    public Address getOriginInfo() {
        return originAddress != null ? originAddress : new Address();
    }

    public TrackingStatus2 getTrackingStatus() {
        return trackingStatus;
    }

    /** The tracking of the order carries its status text. */
    public TrackingStatus2 getOrderInfo() {
        return trackingStatus;
    }

    /** An order with its number and its tracking. */
    public boolean isValid() {
        // An order that has a number but no tracking is not valid.
        return orderNumber != null && trackingStatus != null;
    }

    /** How the order was paid. */
    public static class PaymentType {
        private final String method;

        PaymentType(String method) {
            this.method = method;
        }

        public String getMethod() {
            return method;
        }
    }

    /** An address of the order: whom it is for, its lines and country. */
    public static class Address {
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;
        @SerializedName("address1")
        private String address1;
        @SerializedName("address2")
        private String address2;
        @SerializedName("town")
        private String town;
        @SerializedName("county")
        private String county;
        @SerializedName("postcode")
        private String postcode;
        @SerializedName("country")
        private String country;

        public String getName() {
            return join(" ", firstName, lastName);
        }

        /** The address lines, comma separated. */
        public String getValue() {
            return join(", ", address1, address2, town, county, postcode);
        }

        /** The country code. */
        public String getCode() {
            return country;
        }

        /**
         * join keeps only the parts that are neither null nor empty. For example, "1 High St",
         * null, "Leeds", "" and "LS1" joined with ", " give "1 High St, Leeds, LS1".
         */
        private static String join(String separator, String... parts) {
            StringBuilder out = new StringBuilder();
            for (String part : parts) {
                if (part != null && !part.isEmpty()) {
                    // The separator is added only when out already holds text, so the result has
                    // no leading separator.
                    out.append(out.length() > 0 ? separator : "").append(part);
                }
            }
            return out.toString();
        }
    }
}
