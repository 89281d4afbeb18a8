package com.jd.vallario.ui.giftcards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

/**
 * Asks for a gift card's PIN before the card is applied. The "cardtype" argument names the kind of
 * card in the title; the PIN goes to the target fragment.
 */
public class GiftCardPinDialog extends DialogFragment {

    public interface GiftCardPinDialogListener {
        void onPinEntered(String giftCardPin);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_giftcard_pin, container, false);
        CustomTextView title = view.findViewById(R.id.gift_card_pin_title);
        String cardType = getArguments() != null ? getArguments().getString("cardtype") : null;
        title.setText(getString(R.string.gift_card_pin_title, cardType == null ? "" : cardType));
        CustomEditText pinInput = view.findViewById(R.id.gift_card_pin_input);
        view.findViewById(R.id.gift_card_pin_confirm).setOnClickListener(v -> {
            if (getTargetFragment() instanceof GiftCardPinDialogListener) {
                ((GiftCardPinDialogListener) getTargetFragment()).onPinEntered(pinInput.getText().toString().trim());
            }
            dismiss();
        });
        return view;
    }
}
