// Stand-in for the Afterpay SDK's AfterpayCheckoutV2Options (not served).
package com.afterpay.android;

/**
 * Keeps the flags as given; createCheckoutV2Intent here ignores these options.
 */
public final class AfterpayCheckoutV2Options {

    final Boolean pickup;
    final Boolean buyNow;
    final Boolean shippingOptionRequired;
    final Boolean enableSingleShippingOptionUpdate;

    public AfterpayCheckoutV2Options(Boolean pickup, Boolean buyNow, Boolean shippingOptionRequired,
                                     Boolean enableSingleShippingOptionUpdate) {
        this.pickup = pickup;
        this.buyNow = buyNow;
        this.shippingOptionRequired = shippingOptionRequired;
        this.enableSingleShippingOptionUpdate = enableSingleShippingOptionUpdate;
    }
}
