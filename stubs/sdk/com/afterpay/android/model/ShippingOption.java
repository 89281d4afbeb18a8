// Stand-in for the Afterpay SDK's ShippingOption (not served).
package com.afterpay.android.model;

public final class ShippingOption {

    /**
     * Name, description and order amount have no getter here, unlike the SDK's data class.
     */
    private final String id;
    private final String name;
    private final String description;
    private final Money shippingAmount;
    private final Money orderAmount;
    private final Money taxAmount;

    public ShippingOption(String id, String name, String description, Money shippingAmount, Money orderAmount,
                          Money taxAmount) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.shippingAmount = shippingAmount;
        this.orderAmount = orderAmount;
        this.taxAmount = taxAmount;
    }

    public String getId() {
        return id;
    }

    public Money getShippingAmount() {
        return shippingAmount;
    }

    public Money getTaxAmount() {
        return taxAmount;
    }
}
