/*
 * The payment-method step of checkout. The constructor inflates the layout, gives the payment list
 * a vertical layout manager with nested scrolling turned off, and keeps a reference to the
 * continue button. Callers supply the adapter and the click listener, and switch the list's
 * visibility and the button's state.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.list.PaymentTypeAdapter;
import com.jd.vallario.util.CustomButton;
import com.size.R;

public class PaymentTypeView extends FrameLayout {

    private RecyclerView paymentTypeList;
    private CustomButton continueButton;

    public PaymentTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.payment_type_view, this);
        paymentTypeList = findViewById(R.id.payment_chooser_recycler_view);
        paymentTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        paymentTypeList.setNestedScrollingEnabled(false);
        continueButton = findViewById(R.id.payment_chooser_continue_button);
    }

    /**
     * Enabled and clickable always change together, and the background swaps between the primary
     * call-to-action colour and the disabled colour, so the button's look matches its state.
     */
    public void setContinueButtonEnabled(boolean bValue) {
        if (bValue) {
            continueButton.setEnabled(true);
            continueButton.setClickable(true);
            continueButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primaryCTA));
        } else {
            continueButton.setEnabled(false);
            continueButton.setClickable(false);
            continueButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.order_details_billing_address_continue_button_background_colour_disabled));
        }
    }

    /**
     * GONE removes the list from the layout entirely; the continue button is not affected.
     */
    public void setPayamentTypeVisibility(boolean visible) {
        if (visible) {
            paymentTypeList.setVisibility(VISIBLE);
        } else {
            paymentTypeList.setVisibility(GONE);
        }
    }

    /**
     * Replaces any earlier listener. While the button is disabled, the listener does not fire.
     */
    public void setPaymentContinueButtonClickListener(OnClickListener listener) {
        continueButton.setOnClickListener(listener);
    }

    public void setPaymentTypeAdapter(PaymentTypeAdapter paymentTypeAdapter) {
        paymentTypeList.setAdapter(paymentTypeAdapter);
    }
}
