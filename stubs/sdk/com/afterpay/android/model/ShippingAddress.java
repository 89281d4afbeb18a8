// Stand-in for the Afterpay SDK's ShippingAddress (not served): the address the shopper picks in the checkout.
package com.afterpay.android.model;

public final class ShippingAddress {

    private final String postcode;

    public ShippingAddress(String postcode) {
        this.postcode = postcode;
    }

    public String getPostcode() {
        return postcode;
    }
}
