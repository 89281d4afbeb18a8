// Stand-in for the Afterpay SDK's ShippingOptionsResult (not served).
package com.afterpay.android.model;

import java.util.List;

/**
 * Success, its only case, keeps the list as given.
 */
public abstract class ShippingOptionsResult {

    private ShippingOptionsResult() {
    }

    public static final class Success extends ShippingOptionsResult {
        public final List<ShippingOption> shippingOptions;

        public Success(List<ShippingOption> shippingOptions) {
            this.shippingOptions = shippingOptions;
        }
    }
}
