/*
 * Turns a day-month-year string such as 05-03-2021 into a timestamp string with milliseconds and a
 * zone offset in the default locale. It returns null when the input is null or cannot be parsed,
 * and it passes parse failures to Diagnostics instead of throwing them.
 */
package app.date;

import app.log.Diagnostics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A class util to convert date format.
 * 
 */
public final class DateConverter {

	
	public static String convertToIsoDate(
		final String dateToConvert) {
		
		String convertedDate = null;
		
		try {
		
			if (dateToConvert != null) {
		
				// parse date
				final SimpleDateFormat parsedSdf =
					new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
				
				// SimpleDateFormat is lenient by default, so 32-01-2021 becomes 01-02-2021 here.
				final Date inputDate = parsedSdf.parse(dateToConvert);
				
				// format date
				final SimpleDateFormat formatedSdf =
					new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ",  Locale.getDefault());
				
				if (inputDate != null) {
					convertedDate = formatedSdf.format(inputDate);
				}
			}
		} catch(final ParseException e) {
		
			// log the parse failure
			Diagnostics.recordException2(e, true);
		}
		
		return convertedDate;
	}
}
