/*
 * Collects the gift card delivery form and leaves checking and creation to the presenter, which
 * answers through the View callbacks. Date and time make a round trip: a dialog calls onDateSet or
 * onTimeSet, the presenter is told, and it calls showDate or showTime, which keep the formatted
 * text that submit later sends. Error callbacks take hasError, where true shows the shared field
 * error and false clears it, and the touch and text listeners clear or recheck it. setPresenter
 * must come before onViewCreated, which calls presenter.start().
 */
package com.jd.vallario.ui.giftcards.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.size.R;

import app.giftcard.GiftOptions;

/**
 * The gift card's delivery: by email or by text message, to whom, from whom, with which message
 * and when. A valid form goes back to the screen that opened it as the gift options of the card's
 * SKU, under "gift_card_customisation" and "sku".
 */
public class GiftCardCustomisationFragment extends Fragment implements GiftCardCustomisationContract$View,
        GiftCardDateDialog.OnDateSetListener, GiftCardTimeDialog.OnTimeSetListener {

    /**
     * Set through setPresenter before the view is created; onViewCreated and every form callback
     * use it directly.
     */
    private GiftCardCustomisationContract$Presenter presenter;
    /**
     * Read from the "sku" argument, and null without arguments. It is sent to createGiftCard as
     * cartProductId and returned under "sku" by showGiftCard.
     */
    private String sku;
    /**
     * Empty until showDate runs. submit sends this text to validateForm and createGiftCard, so the
     * presenter sees exactly what it formatted.
     */
    private String date = "";
    private String time = "";
    /**
     * Its checked state alone picks the delivery type, read afresh by showDeliveryType, submit and
     * setMessageValid.
     */
    private RadioButton emailOption;
    private View emailSection;
    private View smsSection;
    private CustomEditText emailInput;
    private CustomEditText emailMessageInput;
    private CustomEditText mobileInput;
    private CustomEditText smsMessageInput;
    private CustomEditText senderInput;
    private CustomEditText recipientInput;
    /**
     * Email and SMS each have their own date and time views. showDate and showTime write to both
     * pairs, so a picked time stays shown after switching type.
     */
    private CustomTextView emailDateView;
    private CustomTextView emailTimeView;
    private CustomTextView smsDateView;
    private CustomTextView smsTimeView;

    @Override
    public void setPresenter(GiftCardCustomisationContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_giftcard_customisation, container, false);
        // Without arguments, sku stays null and the value view keeps its layout text.
        if (getArguments() != null) {
            sku = getArguments().getString("sku");
            CustomTextView valueView = view.findViewById(R.id.gift_card_value);
            valueView.setText(getArguments().getString("size"));
        }
        emailOption = view.findViewById(R.id.gift_card_email_option);
        emailSection = view.findViewById(R.id.gift_card_email_section);
        smsSection = view.findViewById(R.id.gift_card_sms_section);
        emailInput = view.findViewById(R.id.gift_card_email);
        emailMessageInput = view.findViewById(R.id.gift_card_email_message);
        mobileInput = view.findViewById(R.id.gift_card_mobile);
        smsMessageInput = view.findViewById(R.id.gift_card_sms_message);
        senderInput = view.findViewById(R.id.gift_card_sender);
        recipientInput = view.findViewById(R.id.gift_card_recipient);
        emailDateView = view.findViewById(R.id.gift_card_email_date);
        emailTimeView = view.findViewById(R.id.gift_card_email_time);
        smsDateView = view.findViewById(R.id.gift_card_sms_date);
        smsTimeView = view.findViewById(R.id.gift_card_sms_time);

        RadioGroup deliveryType = view.findViewById(R.id.gift_card_delivery_type);
        // checkedId is ignored; showDeliveryType rereads emailOption, so any change in the group
        // re-syncs both sections.
        deliveryType.setOnCheckedChangeListener((group, checkedId) -> showDeliveryType());
        // Touching a field clears its error, while the phone number is rechecked on every edit
        // instead.
        emailMessageInput.setOnTouchListener(new MessageTouchListener(this));
        smsMessageInput.setOnTouchListener(new MessageTouchListener(this));
        emailInput.setOnTouchListener(new EmailTouchListener(this));
        mobileInput.addTextChangedListener(new PhoneNumberWatcher(this));
        recipientInput.setOnTouchListener(new RecipientTouchListener(this));
        emailDateView.setOnTouchListener(new EmailDateTimeTouchListener(this));
        emailTimeView.setOnTouchListener(new EmailDateTimeTouchListener(this));
        // The SMS touch listeners clear the SMS date error and return false, so the click that
        // opens the dialog still fires.
        smsDateView.setOnTouchListener(new SmsDateTimeTouchListener(this));
        smsTimeView.setOnTouchListener(new SmsDateTimeTouchListener(this));
        // Each click opens a new dialog in the child fragment manager with this fragment as
        // listener, so the picked value comes back through onDateSet or onTimeSet.
        View.OnClickListener openDate = v -> {
            GiftCardDateDialog dialog = new GiftCardDateDialog();
            dialog.setListener(this);
            dialog.show(getChildFragmentManager(), "GiftCardDate");
        };
        View.OnClickListener openTime = v -> {
            GiftCardTimeDialog dialog = new GiftCardTimeDialog();
            dialog.setListener(this);
            dialog.show(getChildFragmentManager(), "GiftCardTime");
        };
        emailDateView.setOnClickListener(openDate);
        smsDateView.setOnClickListener(openDate);
        emailTimeView.setOnClickListener(openTime);
        smsTimeView.setOnClickListener(openTime);
        view.findViewById(R.id.gift_card_add_to_bag).setOnClickListener(v -> submit());
        // The group listener fires only on a change, so this call matches the sections to the
        // layout's first checked state.
        showDeliveryType();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.start();
    }

    /**
     * Exactly one of the two sections is visible at a time.
     */
    private void showDeliveryType() {
        boolean isEmail = emailOption.isChecked();
        emailSection.setVisibility(isEmail ? View.VISIBLE : View.GONE);
        smsSection.setVisibility(isEmail ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the message of the chosen type is validated, but createGiftCard gets both messages,
     * both addresses and the isEmail flag. Messages keep their whitespace; the other fields are
     * trimmed. If validateForm returns false, no card is created.
     */
    private void submit() {
        boolean isEmail = emailOption.isChecked();
        String emailMessage = emailMessageInput.getText().toString();
        String smsMessage = smsMessageInput.getText().toString();
        String email = emailInput.getText().toString().trim();
        String mobile = mobileInput.getText().toString().trim();
        String recipient = recipientInput.getText().toString().trim();
        if (presenter.validateForm(isEmail ? emailMessage : smsMessage, email, mobile, recipient, date, isEmail)) {
            // The sender is trimmed but not part of validateForm.
            presenter.createGiftCard(sku, isEmail, email, mobile, senderInput.getText().toString().trim(), recipient, emailMessage, smsMessage, date, time);
        }
    }

    @Override
    public void onDateSet(int year, int month, int dayOfMonth) {
        // The month is passed on unchanged, as the date dialog delivered it.
        presenter.setDefaultDate(year, month, dayOfMonth);
    }

    @Override
    public void onTimeSet(int hourOfDay, int minute) {
        presenter.setDefaultTime(hourOfDay, minute);
    }

    @Override
    public void showDate(String year, String month, String day) {
        // The presenter's day, month and year strings are joined with hyphens in that order. For
        // time, hour "14" and minute "30" give "14:30".
        date = day + "-" + month + "-" + year;
        emailDateView.setText(date);
        smsDateView.setText(date);
    }

    @Override
    public void showTime(String hour, String minute) {
        time = hour + ":" + minute;
        emailTimeView.setText(time);
        smsTimeView.setText(time);
    }

    /**
     * A null error removes the field's error mark; the string resource sets it.
     */
    private void showFieldError(TextView field, boolean hasError) {
        field.setError(hasError ? getString(R.string.gift_card_field_error) : null);
    }

    @Override
    public void setMessageValid(boolean hasError) {
        // The error goes to the message field of the current delivery type, which is the visible
        // one.
        showFieldError(emailOption.isChecked() ? emailMessageInput : smsMessageInput, hasError);
    }

    @Override
    public void setPhoneValid(boolean hasError) {
        showFieldError(mobileInput, hasError);
    }

    @Override
    public void setEmailValid(boolean hasError) {
        showFieldError(emailInput, hasError);
    }

    @Override
    public void setRecipientNameValid(boolean hasError) {
        showFieldError(recipientInput, hasError);
    }

    @Override
    public void setDateTimeValid(boolean isEmail, boolean hasError) {
        // Only the date view of the given type gets the mark; the time views never get one.
        showFieldError(isEmail ? emailDateView : smsDateView, hasError);
    }

    /**
     * Does nothing once detached. Otherwise it returns the options as Gson JSON with the SKU as an
     * OK result and finishes the activity.
     */
    @Override
    public void showGiftCard(GiftOptions giftOptions) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("gift_card_customisation", new Gson().toJson(giftOptions));
        intent.putExtra("sku", sku);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
