/*
 * Collects a card number and a PIN and lets the presenter drive the screen. init disables submit,
 * hides the spinner and wires the listeners. Each change to the number reports its length to the
 * presenter, which decides through setSubmitEnabled whether submit is allowed. A submit clears the
 * previous balance and expiry, shows the spinner, and passes on the trimmed number and PIN.
 * showBalance or showError hides the spinner again.
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.giftcards.activity.GiftCardListener;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

import java.text.DateFormat;
import java.util.Date;

import app.commerce.RequestContext;

/**
 * The balance checker: a card number and its PIN in, the card's type, balance and expiry out.
 * Errors go to the hosting activity's message bar.
 */
public class GiftCardBalanceFragment extends Fragment implements GiftCardBalanceContract$View {

    private GiftCardBalanceContract$Presenter presenter;
    private CustomEditText cardNumberInput;
    private CustomEditText pinInput;
    private CustomButton submitButton;
    private CustomTextView cardTypeView;
    private CustomTextView balanceView;
    private CustomTextView expiryView;
    private ProgressBar loadingView;

    @Override
    public void setPresenter(GiftCardBalanceContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_giftcard_balance, container, false);
        cardNumberInput = view.findViewById(R.id.gift_card_number);
        pinInput = view.findViewById(R.id.gift_card_pin);
        submitButton = view.findViewById(R.id.gift_card_check_balance);
        cardTypeView = view.findViewById(R.id.gift_card_type);
        balanceView = view.findViewById(R.id.gift_card_balance);
        expiryView = view.findViewById(R.id.gift_card_expiry);
        loadingView = view.findViewById(R.id.gift_card_loading);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must already be set here, or this throws a NullPointerException.
        presenter.start();
    }

    @Override
    public void init() {
        setSubmitEnabled(false);
        hideLoading();
        cardNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The length is taken before trimming, so spaces count toward enabling submit.
                presenter.updateSubmitState(s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        submitButton.setOnClickListener(v -> {
            String cardNumber = cardNumberInput.getText().toString().trim();
            // Clearing the old values first means a failed lookup doesn't leave the previous
            // card's balance on screen.
            balanceView.setText("");
            expiryView.setText("");
            loadingView.setVisibility(View.VISIBLE);
            // Reports the submitted number to the presenter before the fetch starts.
            presenter.onCardNumberChanged(cardNumber);
            presenter.fetchBalance(new RequestContext(requireContext()), cardNumber, pinInput.getText().toString().trim());
        });
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitButton.setEnabled(enabled);
    }

    @Override
    public void showBalance(String balance, Date expiryDate) {
        hideLoading();
        balanceView.setText(getString(R.string.gift_card_balance_value, balance));
        // A null expiry leaves the field blank; otherwise it is formatted with the default
        // locale's date style.
        expiryView.setText(expiryDate == null ? "" : getString(R.string.gift_card_expiry_value, DateFormat.getDateInstance().format(expiryDate)));
    }

    @Override
    public void showCardType(String cardType) {
        cardTypeView.setText(cardType);
    }

    @Override
    public void showError(String message) {
        hideLoading();
        // The message only shows when the host implements GiftCardListener; the spinner is hidden
        // either way.
        if (getActivity() instanceof GiftCardListener) {
            ((GiftCardListener) getActivity()).showMessage(message, false);
        }
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public String getStringResource(int resId) {
        // Lets the presenter resolve string resources without holding a Context.
        return getString(resId);
    }
}
