/*
 * Wraps a Calendar set from a Date, so callers can step by whole days and read the date back in
 * Date's numbering.
 */
package unnamed;

import java.util.Calendar;
import java.util.Date;

/** A day that can be moved by whole days; read as Date reads it (years since 1900, months from 0). */
public class CalendarDate {
	private Calendar calendar = Calendar.getInstance();

	public CalendarDate(Date date) {
		calendar.setTime(date);
	}

	public void add(int days) {
		// Adding to DAY_OF_MONTH carries into the month and year. For example, 31 January plus 1
		// gives month 1, day 1.
		calendar.add(Calendar.DAY_OF_MONTH, days);
	}

	public int getYear() {
		return calendar.get(Calendar.YEAR) - 1900;
	}

	public int getMonth() {
		return calendar.get(Calendar.MONTH);
	}

	/** The day of the month. */
	public int getDay() {
		return calendar.get(Calendar.DAY_OF_MONTH);
	}
}
