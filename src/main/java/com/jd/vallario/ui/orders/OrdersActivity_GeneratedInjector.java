/*
 * Hilt entry point that the activity component implements, so Hilt_OrdersActivity.inject() can
 * fill OrdersActivity's fields.
 */
package com.jd.vallario.ui.orders;

public interface OrdersActivity_GeneratedInjector {
    void injectOrdersActivity(OrdersActivity OrdersActivity);
}
