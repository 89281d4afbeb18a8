/*
 * Collects a guest's order number, email address and postcode and hands them to the presenter,
 * which answers through three callbacks: an error message under the form, the tracked order
 * (opened by the host), or a reset to an empty form. The presenter must be set through
 * setPresenter before the track button can do anything. The order details and the login screen
 * both go through the host activity's listener, so a host without it leaves both buttons without
 * effect.
 */
package com.jd.vallario.ui.orders.guestordertracking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.orders.OnOrdersInteractionListener;
import com.size.R;

import app.commerce.RequestContext;

/**
 * Lets a guest track an order by its number and the email address or postcode it was placed with. The order
 * number may come in the "GUEST_ORDER_ID" argument; a tracked order opens through the host's
 * OnOrdersInteractionListener.
 */
public class GuestOrderTrackingFragment extends Fragment implements GuestOrderTrackingContract$View {

    private GuestOrderTrackingContract$Presenter presenter;
    /**
     * Set only in onAttach, and only when the host context implements the listener; otherwise it
     * stays null and every call through it is skipped.
     */
    private OnOrdersInteractionListener interactionListener;
    private EditText orderNumberField;
    private EditText emailField;
    private EditText postcodeField;
    private TextView errorView;

    @Override
    public void setPresenter(GuestOrderTrackingContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnOrdersInteractionListener) {
            interactionListener = (OnOrdersInteractionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guest_order_tracking, container, false);
        orderNumberField = view.findViewById(R.id.guest_order_number);
        emailField = view.findViewById(R.id.guest_order_email);
        postcodeField = view.findViewById(R.id.guest_order_postcode);
        errorView = view.findViewById(R.id.guest_order_error);
        // A missing argument bundle or a missing key leaves the order number field empty for the
        // guest to type.
        if (getArguments() != null && getArguments().getString("GUEST_ORDER_ID") != null) {
            orderNumberField.setText(getArguments().getString("GUEST_ORDER_ID"));
        }
        view.findViewById(R.id.guest_order_track_button).setOnClickListener(v -> {
            if (presenter != null) {
                // Each field is trimmed before it is sent, so " AB1 2CD " goes to the presenter as
                // "AB1 2CD".
                String postcode = postcodeField.getText().toString().trim();
                presenter.trackOrder(new RequestContext(requireContext()), orderNumberField.getText().toString().trim(),
                        emailField.getText().toString().trim(), postcode, postcode);
            }
        });
        view.findViewById(R.id.guest_order_login_button).setOnClickListener(v -> {
            if (interactionListener != null) {
                interactionListener.showLoginScreen();
            }
        });
        return view;
    }

    @Override
    public void showError(int errorId) {
        // Error id 6 shows the order-number message; every other id shows the email-or-postcode
        // message.
        errorView.setText(errorId == 6 ? R.string.guest_order_number_error : R.string.guest_order_email_or_postcode_error);
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTrackedOrder(String orderNumber, String email, String postcode) {
        // Hides any earlier error so it is not still showing if the guest comes back to this form.
        errorView.setVisibility(View.GONE);
        if (interactionListener != null) {
            interactionListener.openGuestOrderDetails(orderNumber, true, email, postcode);
        }
    }

    @Override
    public void showForm() {
        // Empties all three fields and hides the error.
        errorView.setVisibility(View.GONE);
        orderNumberField.setText("");
        emailField.setText("");
        postcodeField.setText("");
    }
}
