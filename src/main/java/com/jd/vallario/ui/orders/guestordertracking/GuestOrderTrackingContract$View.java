/*
 * Lets the guest tracking presenter show an error id, a tracked order, or the blank form on its
 * screen.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import com.jd.vallario.ui.BaseView;

public interface GuestOrderTrackingContract$View extends BaseView<GuestOrderTrackingContract$Presenter> {
    void showError(int errorId);

    void showTrackedOrder(String orderNumber, String email, String emailOrSurname);

    void showForm();
}
