/*
 * Callbacks the orders screens use to ask the host activity to open guest or returning-customer
 * order details, report loading state or show login.
 */
package com.jd.vallario.ui.orders;

public interface OnOrdersInteractionListener {
    void openGuestOrderDetails(String orderId, boolean isFragment, String email, String postCode);

    void openReturningUserOrderDetails(String orderId, boolean isFragment, String customerId);

    void onLoadingStateChanged(boolean isLoading);

    void showLoginScreen();
}
