/*
 * Callback the fragment component exposes to inject OrderConfirmationFragment members.
 */
package com.jd.vallario.ui.orderconfirmation;

public interface OrderConfirmationFragment_GeneratedInjector {
  void injectOrderConfirmationFragment(OrderConfirmationFragment orderConfirmationFragment);
}
