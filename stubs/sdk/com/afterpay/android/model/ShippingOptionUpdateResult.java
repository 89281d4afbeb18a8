// Stand-in for the Afterpay SDK's ShippingOptionUpdateResult (not served).
package com.afterpay.android.model;

/**
 * The private constructor leaves Success as its only case.
 */
public abstract class ShippingOptionUpdateResult {

    private ShippingOptionUpdateResult() {
    }

    public static final class Success extends ShippingOptionUpdateResult {
        public final ShippingOptionUpdate shippingOptionUpdate;

        public Success(ShippingOptionUpdate shippingOptionUpdate) {
            this.shippingOptionUpdate = shippingOptionUpdate;
        }
    }
}
