import java.util.GregorianCalendar;

/**
 *  Dates gives the time stamps that qualify recorded names (in DateUtil's
 *  "11/Sep/2012 2:06:34 PM" form), and the current time for the bidding
 *  clock.
 */
public class Dates
{
    /** Date and time now. */
    public static String now()
    {
        return DateUtil.formatShortDate(new GregorianCalendar());
    }

    public static String currentStamp() { return now(); }

    /** The date now (day/month/year). */
    public static String getDate()
    {
        return StringUtil2.wordAt(now(), 1);
    }

    /** The date now, which groups the names recorded on one day. */
    public static String getGroupName() { return getDate(); }

    /** The time now in milliseconds. */
    public long getTime()
    {
        return System.currentTimeMillis();
    }
}
