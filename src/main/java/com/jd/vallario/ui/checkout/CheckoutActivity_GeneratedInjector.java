/*
 * Declares the hook through which this activity's dependencies are injected.
 */
package com.jd.vallario.ui.checkout;

public interface CheckoutActivity_GeneratedInjector {
  void injectActivity(CheckoutActivity checkoutActivity);
}
