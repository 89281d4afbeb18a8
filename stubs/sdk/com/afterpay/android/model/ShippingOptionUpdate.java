// Stand-in for the Afterpay SDK's ShippingOptionUpdate (not served).
package com.afterpay.android.model;

/**
 * Stores the four values as given, nulls included.
 */
public final class ShippingOptionUpdate {

    public final String id;
    public final Money shippingAmount;
    public final Money orderAmount;
    public final Money taxAmount;

    public ShippingOptionUpdate(String id, Money shippingAmount, Money orderAmount, Money taxAmount) {
        this.id = id;
        this.shippingAmount = shippingAmount;
        this.orderAmount = orderAmount;
        this.taxAmount = taxAmount;
    }
}
