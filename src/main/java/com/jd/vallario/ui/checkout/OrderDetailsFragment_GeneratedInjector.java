/*
 * Lets the Hilt component inject an OrderDetailsFragment's members.
 */
package com.jd.vallario.ui.checkout;

public interface OrderDetailsFragment_GeneratedInjector {
    void injectFragment(OrderDetailsFragment orderDetailsFragment);
}
