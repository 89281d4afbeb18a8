/*
 * Builds an alert dialog titled as a failed payment, whose OK button dismisses it, and has the
 * presenter fill it in; showErrorState sets the message from the int argument internalCode through
 * AppUtils.getMessageText.
 */
package com.jd.vallario.ui.checkout.payment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.size.R;

import app.util.AppUtils;

/**
 * Tells the customer why a payment failed, from the error code in the "internalCode" argument.
 */
public class PaymentErrorDialog extends DialogFragment implements PaymentErrorContract$View {
    private PaymentErrorContract$Presenter presenter;
    private AlertDialog dialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The new object is not kept here; presenter is non-null at onRetry only if setPresenter
        // has run by then.
        new PaymentErrorPresenter(this);
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.payment_failed_text)
                .setPositiveButton(android.R.string.ok, (d, which) -> dismiss())
                .create();
        // If this leads to showErrorState, the dialog must already exist, which is why the call
        // comes after create.
        presenter.onRetry();
        return dialog;
    }

    @Override
    public void setPresenter(PaymentErrorContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showErrorState() {
        // With no arguments, or no internalCode key in them, the code is 0.
        int code = getArguments() != null ? getArguments().getInt("internalCode") : 0;
        dialog.setMessage(AppUtils.getMessageText(requireContext(), code));
    }
}
