package com.jd.vallario.ui.giftcards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import com.size.R;

/**
 * A clock for the gift card's delivery time. The time shown when it opens is the current one; the
 * confirm button hands the chosen hour and minute to the listener.
 */
public class GiftCardTimeDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(int hourOfDay, int minute);
    }

    OnTimeSetListener listener;
    int hour;
    int minute;

    public void setListener(OnTimeSetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_giftcard_time, container, false);
        Calendar now = Calendar.getInstance();
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        TimePicker timePicker = view.findViewById(R.id.gift_card_time_picker);
        timePicker.setIs24HourView(true);
        timePicker.setHour(hour);
        timePicker.setMinute(minute);
        timePicker.setOnTimeChangedListener(new TimeChangeListener(this));
        view.findViewById(R.id.gift_card_time_confirm).setOnClickListener(new TimeConfirmClickListener(this));
        return view;
    }
}
