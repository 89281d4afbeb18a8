/*
 * Declares what a guest order tracking screen asks of its presenter: submit a lookup, or reset to
 * the form.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import com.jd.vallario.ui.BasePresenter;

import app.commerce.ConnectivityChecker;

public interface GuestOrderTrackingContract$Presenter extends BasePresenter {

    void trackOrder(ConnectivityChecker request, String orderNumber, String email, String lastName, String emailOrSurname);

    void clear();

}
