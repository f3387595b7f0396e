/*
 * Converts between GregorianCalendar values and text stamps laid out as day/Mon/year plus h:mm:ss
 * AM/PM, and keeps one shared timestamp for timing intervals. parseDate reads the text after the
 * "Date:" and "Time:" prefixes in a message, and the two format methods write the same layout back
 * out, one bare and one with labels and a blank-line ending. elapsedSinceLast measures from
 * lastTimeMillis, which starts at zero, so startTimer should run first or the first interval
 * counts from the epoch.
 */
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateUtil implements Describable3, ActivationHandler {
	public static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz";
	public static final String[] MONTH_NAMES = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	public static final String[] AM_PM_NAMES = new String[]{"AM", "PM"};
	
	/**
	 * Shared by every caller of the timer methods; each call to either method overwrites it.
	 */
	public static long lastTimeMillis;
	
	public static GregorianCalendar parseDate(String message) {
		int index = StringUtil2.indexOfPrefix("Date:", message);
		if (index == -1) return null;
		String dateText = StringUtil2.textFrom(message, index+1);
		if (dateText == "") return null;
		//11/Sep/2012
		int idx2 = dateText.indexOf("/");
		if (idx2 == -1) return null;
		int day = IntParser.parseInt(dateText.substring(0, idx2));
		String rest = dateText.substring(idx2 + 1);
		int idx3 = rest.indexOf("/");
		if (idx3 == -1) return null;
		String month = rest.substring(0, idx3);
		// The month's position in MONTH_NAMES lines up with Calendar's zero-based months, so
		// "11/Sep/2012" gives day 11, month 8, year 2012.
		int monthNum = StringUtil2.indexOfName(month, DateUtil.MONTH_NAMES);
		int year = IntParser.parseInt(rest.substring(idx3 + 1));
		//2:06:34 PM
		index = StringUtil2.indexOfPrefix("Time:", message);
		if (index == -1) return null;
		dateText = StringUtil2.textFrom(message, index+1);
		if (dateText == "") return null;
		int hour, minute, seconds;
		idx2 = dateText.indexOf(":");
		// Less than 1 rejects both a missing colon and an empty hour before it.
		if (idx2 < 1) return null;
		hour = IntParser.parseInt(dateText.substring(0, idx2));
		rest = dateText.substring(idx2 + 1);
		idx3 = rest.indexOf(":");
		if (idx3 < 1) return null;
		minute = IntParser.parseInt(rest.substring(0, idx3));
		seconds = IntParser.parseInt(rest.substring(idx3 + 1));
		String meri = StringUtil2.meridiem(message);
		// Converts to the 24-hour clock: 2 PM becomes 14, 12 PM stays 12, and 12 AM becomes 0.
		if (meri.equals("PM")) {
			if (hour < 12)
				hour += 12;//24hr clock
		} else if (meri.equals("AM") && hour == 12) {
			hour = 0;
		}
		return new GregorianCalendar(year, monthNum, day, hour, minute, seconds);
	}
	
	public static String formatShortDate(GregorianCalendar date) {
		// Calendar.HOUR runs 0 to 11, so 0 is shown as 12, for example 00:05:09 prints as 12:05:09
		// AM; minutes and seconds are padded to two digits but the hour is not.
		int hr = date.get(Calendar.HOUR);
		if (hr == 0) hr = 12;
		String text = date.get(Calendar.DAY_OF_MONTH) + "/" + DateUtil.MONTH_NAMES[date.get(Calendar.MONTH)] + "/" + date.get(Calendar.YEAR) + " " + hr + ":" + StringUtil2.padLeft(Integer.toString(date.get(Calendar.MINUTE)),2,'0') + ":" + StringUtil2.padLeft(Integer.toString(date.get(Calendar.SECOND)),2,'0') + " " + DateUtil.AM_PM_NAMES[date.get(Calendar.AM_PM)];
		return text;
	}
	
	public static String formatHeaderDate(GregorianCalendar date) {
		int hr = date.get(Calendar.HOUR);
		if (hr == 0) hr = 12;
		String text = " Date: " + date.get(Calendar.DAY_OF_MONTH) + "/" + DateUtil.MONTH_NAMES[date.get(Calendar.MONTH)] + "/" + date.get(Calendar.YEAR) + " Time: " + hr + ":" + StringUtil2.padLeft(Integer.toString(date.get(Calendar.MINUTE)),2,'0') + ":" + StringUtil2.padLeft(Integer.toString(date.get(Calendar.SECOND)),2,'0') + " " + DateUtil.AM_PM_NAMES[date.get(Calendar.AM_PM)] + "\r\n\r\n";
		return text;
	 }

	public static String monthNumber(String text) {
		// A name not in the list gives 0 here, which returns "??"; "Sep" gives 9 and then "09".
		int number = StringUtil2.indexOfName(text, DateUtil.MONTH_NAMES) + 1;
		if (number == 0) return "??";
		String md = StringUtil2.padLeft(Integer.toString(number), 2, '0');
		return md;
	}


	public static void startTimer() {
		lastTimeMillis = System.currentTimeMillis();
	}
	public static long elapsedSinceLast() {
		// The mark is reset on each call, so repeated calls return lap times rather than a running
		// total.
		long was = lastTimeMillis;
		lastTimeMillis = System.currentTimeMillis();
		return lastTimeMillis - was;
	}
	
}
