/*
 * Builds the enrolled screen from the locally held customer record and pushes the results to the
 * view. It sends the display name, the membership start date, the days until the next birthday and
 * the days until the next membership anniversary. start creates the date formats that parseDate
 * relies on, so nothing is parsed before it runs. logOut logs out the repository, tells the view,
 * goes home and clears the tracker's user ID, in that order. launchApp opens the app with the
 * given package name if it is installed, and otherwise its store listing.
 */
package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedenrolled;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.log.Diagnostics;
import app.model2.Customer2;
import app.loyalty.Loyalty;

import com.urbanairship.UAirship;

import customer.CustomerRepositoryImpl;

import app.commerce.AppLogger;

import app.tracking.Tracker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class JDXUnlimitedEnrolledPresenter implements JDXUnlimitedEnrolledContract$Presenter
{
	@NonNull
	private JDXUnlimitedEnrolledContract$View view;

	@NonNull
	private CustomerRepositoryImpl repository;

	private DateFormat isoDateFormat;
	private DateFormat monthYearFormat;
	private Customer2 membership;

	JDXUnlimitedEnrolledPresenter( @NonNull JDXUnlimitedEnrolledContract$View view, @NonNull CustomerRepositoryImpl repository )
	{
		this.view = view;
		this.repository = repository;
		// Registers with the view during construction, so the view holds this presenter from then
		// on.
		view.setPresenter( this );
	}

	/**
	 * Parses a string representation of a date in {@link #isoDateFormat} format.
	 *
	 * @param dateString representation of a date.
	 * @return a parsed date or null if the given string cannot be parsed.
	 */
	private Date parseDate( String dateString )
	{
		// A null string gives null without logging; an unparseable one is recorded and also gives
		// null, so no join date is shown and daysUntilAnniversary returns 0.
		if ( dateString == null )
		{
			return null;
		}
		try
		{
			return isoDateFormat.parse( dateString );
		}
		catch ( ParseException e )
		{
            Diagnostics.recordException( e, true );
		}
		return null;
	}

	/**
	 * Calculates the number of days between now and the next anniversary of the
	 * given date.
	 */
	private int daysUntilAnniversary( Date date )
	{
		// A null date gives 0, which start treats like an anniversary falling today.
		int result = 0;

		if ( date != null )
		{
			Calendar anniversary = Calendar.getInstance();
			anniversary.setTime( date );

			Calendar currentDate = Calendar.getInstance();
			// Only today's time of day is cleared; a parsed date of birth is already at midnight,
			// so a birthday today is not "after" and gives 0.
			currentDate.set( Calendar.HOUR_OF_DAY, 0 );
			currentDate.set( Calendar.MINUTE, 0 );
			currentDate.set( Calendar.SECOND, 0 );
			currentDate.set( Calendar.MILLISECOND, 0 );
			
			// Move the anniversary into the current year.
			anniversary.set( Calendar.YEAR, currentDate.get( Calendar.YEAR ) );

			// If the anniversary has already passed this year, next year's is used.
			if ( currentDate.after( anniversary ) )
			{
				// Already passed this year, use next year's anniversary.
				anniversary.add( Calendar.YEAR, 1 );
			}

			// Counts calendar days, so a daylight-saving change in between does not shorten the count.
			result = anniversary.get( Calendar.DAY_OF_YEAR ) - currentDate.get( Calendar.DAY_OF_YEAR );
			if ( anniversary.get( Calendar.YEAR ) != currentDate.get( Calendar.YEAR ) )
			{
				// Adds the number of days in the current year when the anniversary falls next
				// year: in a 365-day year, with today on day 300 and the anniversary on day 10,
				// the result is 10 - 300 + 365 = 75.
				result += currentDate.getActualMaximum( Calendar.DAY_OF_YEAR );
			}
		}

		return result;
	}

	private void displayMemberSince( Date startDate )
	{
		if ( startDate != null )
		{
			// Uses the default locale, with an unpadded day, the full month name and a four-digit
			// year.
			DateFormat format = new SimpleDateFormat( "d MMMM yyyy" );
			String result = format.format( startDate );
			view.showMemberSince( result );
		}
	}

	@Override
	public void logOut( Context context )
	{
		repository.logout( context );
		view.onLoggedOut();
		view.navigateToHome();
		Tracker.instance.setUserId( null );
	}

	@Override
	public void start()
	{
		isoDateFormat = createIsoDateFormat();
		monthYearFormat = createMonthYearFormat();

		// The cached customer record; when it or its loyalty data is null, nothing is shown.
		membership = repository.peekCustomerDto();

		if ( membership != null )
		{
			Loyalty membershipDto = membership.getLoyalty();

			if ( membershipDto != null )
			{
				String startDateString = membershipDto.getStartDate();
				Date startDate = parseDate( startDateString );

				String firstName = membership.getFirstName();
				String lastName = membership.getLastName();
				// Both names give "First Last", a single name is used on its own, and no names
				// give null, which displayUserName skips.
				displayUserName( firstName == null ? lastName : lastName == null ? firstName : firstName + " " + lastName );
				displayMemberSince( startDate );

				// Get date of birth to calculate days left.
				SimpleDateFormat dob_format = new SimpleDateFormat( "dd-MM-yyyy" );
				Date dob;
				if ( membership.getDateOfBirth() != null )
				{
					try
					{
						dob = dob_format.parse( membership.getDateOfBirth() );
						int daysLeft = daysUntilAnniversary( dob );
						view.showDaysLeft( daysLeft );
					}
					catch ( ParseException e )
					{
						AppLogger.reportException( e, true );
					}
				}

				int daysRight = daysUntilAnniversary( startDate );
				if ( daysRight == 0 )
				{
					// 0 means the anniversary is today, or the start date was missing or
					// unreadable; either way 365 is shown, even in a leap year.
					daysRight = 365;
				}
				view.showDaysRight( daysRight );
			}
		}
	}

	private DateFormat createMonthYearFormat()
	{
		return new SimpleDateFormat( "MM/yyyy", Locale.getDefault() );
	}

	private void displayUserName( String userName )
	{
		if ( userName != null )
		{
			view.showUserName( userName );
		}
	}

	/**
	 * Creates the ISO 8601 date format used to parse the membership start date.
	 * 
	 * @return ISO standard date format.
	 */
	private DateFormat createIsoDateFormat()
	{
		return new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault() );
	}

	@Override
	public void launchApp( Context context )
	{
		// Returns null when no installed app has that package name.
		Intent launchIntent = UAirship.getPackageManager().getLaunchIntentForPackage( "size.launch" );
		if ( launchIntent != null )
		{
			context.startActivity( launchIntent );
		}
		else
		{
			try
			{
				// Opens the store app's page for the package; if no app handles the market link,
				// the web store address below is opened instead.
				context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=size.launch" ) ) );
			}
			catch ( ActivityNotFoundException e )
			{
				context.startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( "https://play.google.com/store/apps/details?id=size.launch" ) ) );
			}
		}
	}
}
