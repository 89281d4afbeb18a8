/*
 * Shows a date picker dialog for a date of birth and passes the chosen date to a listener as one
 * formatted string. The dialog opens on the first of January of the year eighteen years before the
 * current one, and no date after now can be picked. onDateSet pads the day and month to two digits
 * and fills the string resource's pattern with them. A listener that throws, or no listener at
 * all, ends in a recorded exception rather than a crash.
 */
package com.jd.vallario.ui.jdxunlimited.fragments;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.size.R;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Objects;

import app.log.Diagnostics;

@Instrumented
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener, TraceFieldInterface
{
	private DatePickerListener listener;

	@Override
	@NonNull
	public Dialog onCreateDialog( Bundle savedInstanceState )
	{
		super.onCreateDialog( savedInstanceState );

         /*Open the picker 18 years back and allow
         no date after today*/
        Calendar calender = Calendar.getInstance();
        // With month 0 (January) and day 1 below, the picker opens on the first day of the year
        // eighteen years before the current calendar year.
        int minYear = calender.get( Calendar.YEAR ) - 18;
		DatePickerDialog dialog = new DatePickerDialog( getActivity(), android.R.style.Theme_Holo_Light_Dialog,this, minYear, 0, 1 );

        final Window window = dialog.getWindow();
        // Throws straight away if the dialog has no window, because the next line needs it to set
        // the background.
        Objects.requireNonNull(window);

        // A transparent window background lets the themed dialog draw without a frame behind it.
        window.setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );

		// The limit is the current time in milliseconds, so every day after today is disabled in
		// the picker.
		dialog.getDatePicker().setMaxDate( System.currentTimeMillis() );

		return ( Dialog ) dialog;
	}

	@Override
	public void onDateSet( final DatePicker view, final int year, final int month, final int day )
	{
		// Day and month with two digits
		DecimalFormat df = new DecimalFormat( "00" );
		String dayOfMonth = df.format( day );
		// DatePicker months run from 0 to 11, so one is added: day 5 with month 2 gives "05" and
		// "03".
		String monthOfYear = df.format( month + 1 );

		// Arguments go in the order day, month, year, so the resource's pattern must take them in
		// that order.
		String returnDate = String.format( getResources().getString( R.string.jdx_unlimited_format_date_of_birth ), dayOfMonth, monthOfYear, year );

		// Notify the listener
		try
		{
			listener.onDateSelected( returnDate );
		}
		catch ( RuntimeException e )
		{
			Diagnostics.recordException(e, true );
		}
	}

	/**
	 * Must be called before the user picks a date; otherwise onDateSet finds no listener.
	 */
	public void setListener( DatePickerListener listener )
	{
		this.listener = listener;
	}

	public void clearListener()
	{
		listener = null;
	}

	/**
	 * Accepts the trace and keeps nothing.
	 */
	@Override
	public void _nr_setTrace( Trace trace )
	{
	}

	public interface DatePickerListener
	{
		void onDateSelected( String date );
	}
}
