/*
 * Checks a guest's tracking input and tells the view either to show the tracked order or to show
 * an error id. clear() just returns the view to its form. The constructor registers the presenter
 * with its view.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import app.commerce.ConnectivityChecker;

import trackingapi.OrderTrackingApi;

import validation.Validator;

public class GuestOrderTrackingPresenter implements GuestOrderTrackingContract$Presenter {

    private GuestOrderTrackingContract$View view;
    private OrderTrackingApi orderTracker;

    public GuestOrderTrackingPresenter(GuestOrderTrackingContract$View view, OrderTrackingApi orderTracker) {
        this.view = view;
        this.orderTracker = orderTracker;
        // Hands the view this presenter, so building the presenter is what wires the view to it.
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void trackOrder(ConnectivityChecker connectivity, String orderNumber, String email, String surname, String emailOrSurname) {

        // A null or empty order number gives error 6 before anything else. Otherwise a valid email
        // or a non-empty surname is enough: order "A1" with a bad email and a non-empty surname
        // shows the order, while the same input with surname "" gives error 11.
        if (orderNumber == null || orderNumber.isEmpty()) {
            this.view.showError(6);
        } else if (Validator.isValid(email) || (surname != null && !surname.isEmpty())) {
            this.view.showTrackedOrder(orderNumber, email, surname);
        } else {
            this.view.showError(11);
        }
    }

    @Override
    public void clear() {
        this.view.showForm();
    }
}
