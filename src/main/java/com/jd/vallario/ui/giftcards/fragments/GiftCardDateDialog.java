package com.jd.vallario.ui.giftcards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.size.R;

/**
 * A calendar for the gift card's delivery date, from today on. The chosen day goes to the listener
 * (month 1 to 12) and the dialog closes.
 */
public class GiftCardDateDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(int year, int month, int dayOfMonth);
    }

    OnDateSetListener listener;

    public void setListener(OnDateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_giftcard_date, container, false);
        CalendarView calendarView = view.findViewById(R.id.gift_card_calendar);
        calendarView.setMinDate(System.currentTimeMillis() - 1000);
        calendarView.setOnDateChangeListener(new CalendarDateListener(this));
        return view;
    }
}
